/*
 * Abstract description of licence and trial status with a save hook, plus static fields holding
 * key names.
 */
package ru.talnelor.gamepadtester.core;

public abstract class TrialState {

    public abstract boolean isLicensed();

    public abstract boolean isExpired();

    public abstract void saveState();

    public static String licensedKey;
    public static String expiredKey;
    public static String flagKey;
    public static String extraFlagKey;
    public static String counterKey;
    public static String counterStepKey;
    public static String counterLimitKey;
}
