package ru.talnelor.gamepadtester.databinding3;

import ru.talnelor.gamepadtester.R;

public final class DrawableIds {
    public static final int vd_button_back = R.drawable.vd_button_back;
    public static final int vd_button_share = R.drawable.vd_button_share;

    private DrawableIds() {
    }
}
