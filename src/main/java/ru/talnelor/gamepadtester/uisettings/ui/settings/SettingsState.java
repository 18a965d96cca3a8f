/*
 * A stateless singleton UiState, passed to SettingsViewModel as its initial state.
 */
package ru.talnelor.gamepadtester.uisettings.ui.settings;

import ru.belvetro.libmvi.UiState;

/**
 * The settings list has a single state: its rows never change.
 */
public final class SettingsState implements UiState {
    public static final SettingsState INSTANCE = new SettingsState();

    private SettingsState() {
    }
}
