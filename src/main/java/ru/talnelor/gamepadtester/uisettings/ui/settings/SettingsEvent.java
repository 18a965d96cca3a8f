/*
 * A closed set of one-shot events that the settings view model sends for row clicks. Each event is
 * a stateless singleton used through its INSTANCE field.
 */
package ru.talnelor.gamepadtester.uisettings.ui.settings;

import ru.belvetro.libmvi.UiEvent;

/**
 * What a row of the settings list asks the fragment to do.
 */
public abstract class SettingsEvent implements UiEvent {
    /**
     * Only the nested classes can extend it, so the six events below are the whole set.
     */
    private SettingsEvent() {
    }

    /** About. */
    public static final class NavigateToPrimaryPage extends SettingsEvent {
        public static final NavigateToPrimaryPage INSTANCE = new NavigateToPrimaryPage();
    }

    /** FAQ. */
    public static final class NavigateToSecondaryPage extends SettingsEvent {
        public static final NavigateToSecondaryPage INSTANCE = new NavigateToSecondaryPage();
    }

    /**
     * Sent when the openLumiere row is clicked.
     */
    public static final class OpenLumiere extends SettingsEvent {
        public static final OpenLumiere INSTANCE = new OpenLumiere();
    }

    /** Rate the app on its store page. */
    public static final class OpenPrimaryAction extends SettingsEvent {
        public static final OpenPrimaryAction INSTANCE = new OpenPrimaryAction();
    }

    /** Privacy policy. */
    public static final class OpenSecondaryAction extends SettingsEvent {
        public static final OpenSecondaryAction INSTANCE = new OpenSecondaryAction();
    }

    /**
     * Sent when the lang row is clicked.
     */
    public static final class ShowLanguageDialog extends SettingsEvent {
        public static final ShowLanguageDialog INSTANCE = new ShowLanguageDialog();
    }
}
