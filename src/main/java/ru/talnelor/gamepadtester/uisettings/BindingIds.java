package ru.talnelor.gamepadtester.uisettings;

/**
 * The values skip 1: ALL is 0, PRESENTER is 2, SETTINGS is 3.
 */
public class BindingIds {
    public static final int ALL = (0);
    public static final int PRESENTER = (2);
    public static final int SETTINGS = (3);
}
