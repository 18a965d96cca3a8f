/*
 * Both constants are drawable ids from R.drawable, usable wherever an icon id is expected.
 */
package resources;

import ru.talnelor.gamepadtester.R;

/**
 * Icons of the Lumiere screen: the toolbar's back icon and the Play item's icon.
 */
public final class StringIds {
    public static final int BACK_ICON = R.drawable.vd_button_back;
    public static final int PLAY_ICON = R.drawable.vd_play;

    private StringIds() {
    }
}
