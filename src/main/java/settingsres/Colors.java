/*
 * Names the two drawable resource ids of the settings screens' toolbar: back and share.
 */
package settingsres;

import ru.talnelor.gamepadtester.R;

/**
 * Drawables of the settings screens: the toolbar's back icon and the share action's icon.
 */
public final class Colors {
    public static final int backIcon = R.drawable.vd_button_back;
    public static final int shareIcon = R.drawable.vd_button_share;

    private Colors() {
    }
}
