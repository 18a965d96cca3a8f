package ru.talnelor.gamepadtester.databinding3;

import ru.talnelor.gamepadtester.R;

public final class LayoutIds {
    public static final int activity_settings2 = R.layout.activity_settings2;
    public static final int fragment_about = R.layout.fragment_about;
    public static final int fragment_faq = R.layout.fragment_faq;
    public static final int fragment_settings = R.layout.fragment_settings;
    public static final int item_faq_answer = R.layout.item_faq_answer;
    public static final int item_faq_question = R.layout.item_faq_question;

    private LayoutIds() {
    }
}
