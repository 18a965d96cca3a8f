/*
 * Gathers the layout ids of the settings screens from R into a nested class named layout, as R
 * groups them, so code reads SettingsIds.layout.activity_faq. Its activity_faq equals
 * ResourceIds.SettingsIds.activity_faq, because both copy R.layout.activity_faq.
 */
package ru.talnelor.gamepadtester.uisettings;

import ru.talnelor.gamepadtester.R;

public final class SettingsIds {
    public static final class layout {
        public static final int activity_about = R.layout.activity_about;
        public static final int activity_donate = R.layout.activity_donate;
        public static final int activity_faq = R.layout.activity_faq;
        public static final int activity_settings = R.layout.activity_settings;
        public static final int include_toolbar_settings = R.layout.include_toolbar_settings;
        public static final int item_faq_answer = R.layout.item_faq_answer;
        public static final int item_faq_question = R.layout.item_faq_question;

        private layout() {
        }
    }

    private SettingsIds() {
    }
}
