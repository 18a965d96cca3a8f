/*
 * Gathers layout resource ids under constant names so code can refer to them outside R.
 */
package resources;

import ru.talnelor.gamepadtester.R;

public final class LayoutIds {
    public static final int ACTIVITY_LUMIERE = R.layout.activity_lumiere;
    public static final int ACTIVITY_LUMIERE_FULLSCREEN = R.layout.activity_lumiere_fullscreen;
    public static final int DIALOG_COLOR = R.layout.dialog_color;
    public static final int ITEM_LUMIERE = R.layout.item_lumiere;

    private LayoutIds() {
    }
}
