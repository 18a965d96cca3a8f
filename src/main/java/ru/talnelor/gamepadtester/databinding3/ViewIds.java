package ru.talnelor.gamepadtester.databinding3;

import ru.talnelor.gamepadtester.R;

public final class ViewIds {
    public static final int nav_host_fragment = R.id.nav_host_fragment;
    public static final int about = R.id.about;
    public static final int openMarket = R.id.openMarket;
    public static final int lang = R.id.lang;
    public static final int openLumiere = R.id.openLumiere;
    public static final int faq = R.id.faq;
    public static final int privacyPolicy = R.id.privacyPolicy;
    public static final int action_settingsFragment_to_aboutFragment = R.id.action_settingsFragment_to_aboutFragment;
    public static final int action_settingsFragment_to_faqFragment = R.id.action_settingsFragment_to_faqFragment;
    public static final int action_settingsFragment_to_lumiereListActivity = R.id.action_settingsFragment_to_lumiereListActivity;

    private ViewIds() {
    }
}
