/*
 * Derives a pixel size from the activity's display metrics.
 */
package screen;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Sizes taken from the screen.
 */
public final class ScreenMetrics {
    private ScreenMetrics() {
    }

    /**
     * Height of the drawer header's gamepad picture: half the screen's shorter side.
     */
    public static int getHeaderSpaceHeight(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Example: a 1080 by 2400 screen gives min 1080, halved to 540. Integer division drops an
        // odd pixel.
        return Math.min(metrics.widthPixels, metrics.heightPixels) / 2;
    }
}
