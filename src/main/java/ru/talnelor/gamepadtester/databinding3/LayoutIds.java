package ru.talnelor.gamepadtester.databinding3;

import ru.talnelor.gamepadtester.R;

public final class LayoutIds {
    public static final int activity_settings2 = R.layout.activity_settings2;

    private LayoutIds() {
    }
}
