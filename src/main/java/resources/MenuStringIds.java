/*
 * Holds string resource menu_play's id as the constant PLAY.
 */
package resources;

import ru.talnelor.gamepadtester.R;

public final class MenuStringIds {
    public static final int PLAY = R.string.menu_play;

    private MenuStringIds() {
    }
}
