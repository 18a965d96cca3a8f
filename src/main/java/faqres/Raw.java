/*
 * Gives the raw resource faq's id as a constant outside R.
 */
package faqres;

import ru.talnelor.gamepadtester.R;

public final class Raw {
    public static final int faq = R.raw.faq;

    private Raw() {
    }
}
