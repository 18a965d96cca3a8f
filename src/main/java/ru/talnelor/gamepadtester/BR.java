/*
 * Ids that the bindings' setVariable and onFieldChange compare against; each must be distinct, and
 * _all (0) is the id an observable sends for a whole change.
 */
package ru.talnelor.gamepadtester;

/**
 * Data-binding variable ids of the app's bindings (what the data-binding compiler generates as BR).
 */
public class BR {
    public static final int _all = 0;
    public static final int clickListener = 1;
    public static final int entity = 2;
    public static final int item = 3;
    public static final int text = 4;
    public static final int controller = 5;
    public static final int model = 6;
    public static final int menuItem = 7;
}
