/*
 * Copies the fullscreen layout id from R. The class holds constants only and cannot be
 * instantiated.
 */
package ru.talnelor.gamepadtester.uilumiere;

import ru.talnelor.gamepadtester.R;

public final class LayoutIds {
    public static final int activity_lumiere_fullscreen = R.layout.activity_lumiere_fullscreen;

    private LayoutIds() {
    }
}
