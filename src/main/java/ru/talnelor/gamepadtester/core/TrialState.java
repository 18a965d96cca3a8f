package ru.talnelor.gamepadtester.core;

public abstract class TrialState {

    public abstract boolean isLicensed();

    public abstract boolean isExpired();

    public abstract void saveState();

    public static String licenseKeyA;
    public static String licenseKeyB;
    public static String licenseKeyC;
    public static String licenseKeyD;
    public static String licenseKeyE;
    public static String licenseKeyF;
    public static String licenseKeyG;
}
