/*
 * Gives string resource menu_faq's id as a constant named title.
 */
package resources;

import ru.talnelor.gamepadtester.R;

public final class FaqStrings {
    public static final int title = R.string.menu_faq;

    private FaqStrings() {
    }
}
