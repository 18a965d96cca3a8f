package toolbarstyle;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/**
 * Gives a toolbar its navigation (back) icon, as Settings2Activity does inline.
 */
public final class ToolbarStyler {
    private ToolbarStyler() {
    }

    public static void style(Activity activity, Toolbar toolbar, int iconRes) {
        toolbar.setNavigationIcon(VectorDrawableCompat.create(activity.getResources(), iconRes, activity.getTheme()));
    }
}
