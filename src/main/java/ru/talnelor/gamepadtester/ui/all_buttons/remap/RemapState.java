package ru.talnelor.gamepadtester.ui.all_buttons.remap;

import ru.belvetro.libmvi.UiState;

/**
 * State of the key capture screen: what it shows lives in RemapEntity.
 */
public final class RemapState implements UiState {
}
