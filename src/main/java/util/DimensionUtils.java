/*
 * Converts dp and sp sizes to pixels using the context's display metrics.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts sizes given in dp or sp to pixels of the context's display.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static float dpToPx(Context context, int dp) {
        // Example: 16 dp at density 2.0 gives 32 px. The sp form also applies the user's font
        // scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
