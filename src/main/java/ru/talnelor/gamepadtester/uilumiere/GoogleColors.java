/*
 * Holds one int constant, google_colors, assigned once in a static initializer.
 */
package ru.talnelor.gamepadtester.uilumiere;

public final class GoogleColors {

    public static final int google_colors;

    static {
        google_colors = 2130903040;
    }

}
