/*
 * Gives the settings screens the id of the navigation host fragment.
 */
package settingsres;

import ru.talnelor.gamepadtester.R;

public final class Ids {
    public static final int navHost = R.id.nav_host_fragment;

    private Ids() {
    }
}
