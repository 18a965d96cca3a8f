/*
 * Groups one layout id and one drawable id from R into nested holder classes. Every class has a
 * private constructor and only static constants.
 */
package ru.talnelor.gamepadtester.uisettings;

import ru.talnelor.gamepadtester.R;

public final class ResourceIds {
    public static final class SettingsIds {
        public static final int activity_faq = R.layout.activity_faq;

        private SettingsIds() {
        }
    }

    public static final class DrawableIds {
        public static final int vd_button_back = R.drawable.vd_button_back;

        private DrawableIds() {
        }
    }

    private ResourceIds() {
    }
}
