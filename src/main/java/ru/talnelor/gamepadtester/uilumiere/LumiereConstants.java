package ru.talnelor.gamepadtester.uilumiere;

public class LumiereConstants {

    /**
     * Set in the static block, so these are not compile-time constants. They cannot be switch case
     * labels, and callers read them at run time.
     */
    public final static int MODE_NONE;
    public final static int MODE_DEFAULT;

    static {
        MODE_NONE = 0;
        // MODE_NONE is 0, so this is 0 | 5 = 5.
        MODE_DEFAULT = MODE_NONE | 5;
    }

}
