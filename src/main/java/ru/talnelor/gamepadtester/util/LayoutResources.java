/*
 * Gathers three layout ids from the generated R class as plain int constants, and the private
 * constructor keeps this holder from ever being instantiated.
 */
package ru.talnelor.gamepadtester.util;

import ru.talnelor.gamepadtester.R;

public final class LayoutResources {
    public static final int activity_recycler_view = R.layout.activity_recycler_view;
    public static final int dialog_color = R.layout.dialog_color;
    public static final int include_recycler_view = R.layout.include_recycler_view;

    private LayoutResources() {
    }
}
