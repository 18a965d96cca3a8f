package resources;

import ru.talnelor.gamepadtester.R;

/**
 * Icons of the Lumiere screen, as its callers use them: TITLE is the toolbar's back icon,
 * SUBTITLE the Play item's icon.
 */
public final class StringIds {
    public static final int TITLE = R.drawable.vd_button_back;
    public static final int SUBTITLE = R.drawable.vd_play;

    private StringIds() {
    }
}
