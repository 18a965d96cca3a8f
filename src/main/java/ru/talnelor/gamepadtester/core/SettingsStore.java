/*
 * Reads app counters and the stored device set from the private "settings" SharedPreferences.
 */
package ru.talnelor.gamepadtester.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public class SettingsStore {
    
    private final SharedPreferences prefs;
    
    public SettingsStore(Application application) {
        prefs = application.getSharedPreferences("settings", Context.MODE_PRIVATE);
        loadDeviceSet();
    }
    
    
    /**
     * Launch and session counters live under the keys "cccc" and "dddd" and read as 0 until
     * written.
     */
    public int getLaunchCount() {
        return prefs.getInt("cccc", 0);
    }
    
    public int getSessionCount() {
        return prefs.getInt("dddd", 0);
    }
    
    public void loadDeviceSet() {
        prefs.getStringSet("devices", new HashSet<String>());
    }
    
}
