/*
 * NavigateTo carries the path of the tapped row, as KeylayoutViewModel sends it. The banner events
 * carry nothing, so each is one shared INSTANCE behind a private constructor and no screen can
 * make another.
 */
package ru.talnelor.gamepadtester.ui.files.keylayout;

import ru.belvetro.libmvi.UiEvent;

/**
 * What the key layout list does for its view model: open a file in the viewer or show a banner.
 */
public interface KeylayoutEvent extends UiEvent {

    final class NavigateTo implements KeylayoutEvent {
        private final String filePath;

        public NavigateTo(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    final class ShowAdMobBanner implements KeylayoutEvent {
        public static final ShowAdMobBanner INSTANCE = new ShowAdMobBanner();

        private ShowAdMobBanner() {
        }
    }

    final class ShowYandexBanner implements KeylayoutEvent {
        public static final ShowYandexBanner INSTANCE = new ShowYandexBanner();

        private ShowYandexBanner() {
        }
    }
}
