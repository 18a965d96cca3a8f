/*
 * Holds the string resource ids of the share menu item and the settings title.
 */
package settingsres;

import ru.talnelor.gamepadtester.R;

public final class Strings {
    public static final int menuShare = R.string.menu_share;
    public static final int settingsTitle = R.string.menu_settings;

    private Strings() {
    }
}
