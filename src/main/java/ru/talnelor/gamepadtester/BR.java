package ru.talnelor.gamepadtester;

/**
 * Data-binding variable ids of the app's bindings (generated normally); _all is 0.
 */
public final class BR {
    public static final int _all = 0;
    public static final int clickListener = 1;
    public static final int entity = 2;

    private BR() {
    }
}
