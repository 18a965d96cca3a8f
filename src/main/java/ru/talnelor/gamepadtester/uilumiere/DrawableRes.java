/*
 * Copies the play vector drawable id from R into this package.
 */
package ru.talnelor.gamepadtester.uilumiere;

import ru.talnelor.gamepadtester.R;

public final class DrawableRes {
    public static final int vd_play = R.drawable.vd_play;

    private DrawableRes() {
    }
}
