package ru.talnelor.gamepadtester;

/**
 * Data-binding variable ids of the app's binding classes; _all is 0.
 */
public class BR {
    public static final int _all = 0;
    public static final int item = 2;
    public static final int text = 3;
    public static final int controller = 4;
    public static final int menuItem = 5;
    public static final int model = 6;
}
