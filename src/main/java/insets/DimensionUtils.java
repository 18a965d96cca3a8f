/*
 * Installs an insets listener on the activity's content view that turns system bar sizes into
 * padding.
 */
package insets;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a screen's content clear of the system bars.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    /**
     * Pads the activity's content view by the system bars' insets, each time they change.
     */
    public static void applyInsets(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(content, (view, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // setPadding replaces any padding the layout gave the content view.
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Consumed, so child views get no further insets and do not pad a second time.
            return WindowInsetsCompat.CONSUMED;
        });
    }
}
