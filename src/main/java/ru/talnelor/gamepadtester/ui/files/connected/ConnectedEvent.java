/*
 * Two data-free banner events, each a singleton behind INSTANCE; ConnectedViewModel sends
 * ShowAdMobBanner whenever its view is created.
 */
package ru.talnelor.gamepadtester.ui.files.connected;

import ru.belvetro.libmvi.UiEvent;

/**
 * What the connected devices screen does for its view model: show a banner.
 */
public interface ConnectedEvent extends UiEvent {

    final class ShowAdMobBanner implements ConnectedEvent {
        public static final ShowAdMobBanner INSTANCE = new ShowAdMobBanner();

        private ShowAdMobBanner() {
        }
    }

    final class ShowYandexBanner implements ConnectedEvent {
        public static final ShowYandexBanner INSTANCE = new ShowYandexBanner();

        private ShowYandexBanner() {
        }
    }
}
