package ru.talnelor.gamepadtester.uilumiere;

public class LumiereConstants {

    /**
     * Compile-time constants, so they can serve as switch case labels.
     */
    public final static int ALL = 0;
    // ALL is 0, so this is 0 | 5 = 5.
    public final static int VIEW_MODEL = ALL | 5;

}
