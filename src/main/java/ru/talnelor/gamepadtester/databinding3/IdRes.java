package ru.talnelor.gamepadtester.databinding3;

import ru.talnelor.gamepadtester.R;

public final class IdRes {
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int toolbar = R.id.toolbar;
    public static final int contentLayout = R.id.contentLayout;

    private IdRes() {
    }
}
