/*
 * Reads a user-interface timing from the platform's resources.
 */
package timing;

import android.content.Context;

/**
 * Delays of the user interface.
 */
public final class Delays {
    private Delays() {
    }

    /**
     * How long a click's feedback runs before the action it starts: the short animation time.
     */
    public static long getClickDelay(Context context) {
        // Comes from the system config value in milliseconds, not a fixed number here.
        return context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }
}
