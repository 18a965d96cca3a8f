/*
 * Reads and writes int values in the private SharedPreferences file "donate_settings". The static
 * instance stays null until init is called, and each call to init replaces it.
 */
package ru.talnelor.gamepadtester.uisettings;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class DonateSettings {
    private static final String tag = "c";
    public static DonateSettings instance;
    SharedPreferences preferences;

    /**
     * A key that was never written reads as 0.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        // apply() queues the disk write and returns without waiting for it.
        preferences.edit().putInt(key, value).apply();
    }

    public DonateSettings(Application app) {
        preferences = app.getSharedPreferences("donate_settings", Context.MODE_PRIVATE);
    }

    public static void init(Application app) {
        instance = new DonateSettings(app);
    }
}
