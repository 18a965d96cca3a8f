/*
 * Decides whether the trial period has run out by comparing the current time with the package's
 * first install time, and saves trial state through the TrialState it is given.
 */
package ru.talnelor.gamepadtester.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.GregorianCalendar;

public class TrialManager {
    
    private final TrialState policy;
    private final long installTime;
    
    public TrialManager(Application application, TrialState p, SettingsStore s) {
        new GregorianCalendar();
        policy = p;
        installTime = readFirstInstallTime(application);
        s.getLaunchCount();
        s.getSessionCount();
    }
    
    /**
     * Persisting is left entirely to the TrialState implementation.
     */
    public void refresh() {
        policy.saveState();
    }
    
    public boolean isTrialExpired() {
        // Expired once more than 86400000 ms (24 hours) have passed since first install. If the
        // install time could not be read it is 0, so the trial counts as expired.
        return System.currentTimeMillis() - installTime > 86400000;
    }
    
    private static long readFirstInstallTime(Context c) {
        long date;
        try {
            date = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            date = 0;
        }
        return date;
    }
    
    public static String licenseKeyC;
    public static String licenseKeyD;
    public static String licenseKeyE;
    public static String licenseKeyF;
}
