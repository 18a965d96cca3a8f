/*
 * Builds a rounded rectangle path for custom views to draw or clip with.
 */
package shapes;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Path helpers of the custom views.
 */
public final class RoundedRectPath {
    private RoundedRectPath() {
    }

    /**
     * Replaces the contents of out with the rectangle rounded by radius.
     */
    public static void buildPath(View view, RectF rect, float radius, Path out) {
        // Reset first, so repeated calls on the same Path do not stack shapes.
        out.reset();
        out.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }
}
