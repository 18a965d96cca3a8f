/*
 * Puts a drawable resource on a toolbar as its navigation icon.
 */
package toolbar;

import android.app.Activity;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar setup shared by screens with a back button.
 */
public final class ToolbarUtils {
    private ToolbarUtils() {
    }

    /**
     * Shows the given drawable as the toolbar's navigation (back) icon.
     */
    public static void setupBackButton(Activity activity, Toolbar toolbar, int iconRes) {
        // AppCompatResources loads vector drawables on older platform versions as well.
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(activity, iconRes));
    }
}
