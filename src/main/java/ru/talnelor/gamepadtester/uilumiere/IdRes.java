/*
 * Copies the imageView view id from R for this package.
 */
package ru.talnelor.gamepadtester.uilumiere;

import ru.talnelor.gamepadtester.R;

public final class IdRes {
    public static final int imageView = R.id.imageView;

    private IdRes() {
    }
}
