/*
 * Holds three layout ids copied from R. Its activity_lumiere_fullscreen has the same value as the
 * LayoutIds constant of that name, since both copy it from R.
 */
package ru.talnelor.gamepadtester.uilumiere;

import ru.talnelor.gamepadtester.R;

public final class LayoutRes {
    public static final int activity_recycler_view = R.layout.activity_recycler_view;
    public static final int activity_lumiere_fullscreen = R.layout.activity_lumiere_fullscreen;
    public static final int item_lumiere2 = R.layout.item_lumiere2;

    private LayoutRes() {
    }
}
