package ru.talnelor.gamepadtester.uilumiere;

public class LumiereConstants {

    /**
     * Compile-time constants, so they can serve as switch case labels.
     */
    public final static int MODE_NONE = 0;
    // MODE_NONE is 0, so this is 0 | 5 = 5.
    public final static int MODE_DEFAULT = MODE_NONE | 5;

}
