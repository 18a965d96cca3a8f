/*
 * Gives the Lumiere screen its one fixed state as a shared instance.
 */
package ui.settings.lumiere.ui.main;

import ru.belvetro.libmvi.UiState;

/**
 * The Lumiere list has a single state; its rows live in the adapter.
 */
public final class LumiereState implements UiState {
    public static final LumiereState INSTANCE = new LumiereState();

    private LumiereState() {
    }
}
