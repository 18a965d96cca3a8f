/*
 * Two events that carry no data, each a shared singleton. GamepadViewModel sends ShowAdEvent at
 * most once per created view, from onScreenResumed.
 */
package ru.talnelor.gamepadtester.ui.gamepad;

import ru.belvetro.libmvi.UiEvent;

/**
 * What GamepadFragment does for its view model: show an AdMob banner or a Yandex banner.
 */
public interface GamepadEvent extends UiEvent {

    final class ShowAdEvent implements GamepadEvent {
        public static final ShowAdEvent INSTANCE = new ShowAdEvent();

        private ShowAdEvent() {
        }
    }

    final class ShowBannerEvent implements GamepadEvent {
        public static final ShowBannerEvent INSTANCE = new ShowBannerEvent();

        private ShowBannerEvent() {
        }
    }
}
