/*
 * Sets or clears FLAG_FULLSCREEN on an activity's window; the flags form a bit set, so repeating a
 * call with the same value changes nothing.
 */
package ru.talnelor.gamepadtester.appresources.view;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window helpers of the app's screens.
 */
public final class AppViewUtils {
    private AppViewUtils() {
    }

    /**
     * Full screen (no status bar) when fullscreen is true, the normal window otherwise.
     */
    public static void applyScreenMode(Activity activity, boolean fullscreen) {
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Clearing works whether or not the flag was set.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
