/*
 * A singleton state: the private constructor leaves INSTANCE as the only value.
 */
package mainsettings;

import ru.belvetro.libmvi.UiState;

/**
 * State of the settings host; the host shows only its nav host, so it has one state.
 */
public final class MainSettingsState implements UiState {
    public static final MainSettingsState INSTANCE = new MainSettingsState();

    private MainSettingsState() {
    }
}
