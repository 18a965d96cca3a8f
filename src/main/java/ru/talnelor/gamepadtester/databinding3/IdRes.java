package ru.talnelor.gamepadtester.databinding3;

import ru.talnelor.gamepadtester.R;

public final class IdRes {
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int toolbar = R.id.toolbar;
    public static final int contentLayout = R.id.contentLayout;
    public static final int expandableListView = R.id.expandableListView;
    public static final int text = R.id.text;
    public static final int tvAboutCaption = R.id.tvAboutCaption;
    public static final int tvFaqCaption = R.id.tvFaqCaption;
    public static final int tvFaqValue = R.id.tvFaqValue;
    public static final int tvLangCaption = R.id.tvLangCaption;
    public static final int tvLangValue = R.id.tvLangValue;

    private IdRes() {
    }
}
