package ru.talnelor.gamepadtester.ui.all_buttons.save;

import ru.belvetro.libmvi.UiState;

/**
 * State of the save screen: what it shows lives in SaveEntity.
 */
public final class SaveState implements UiState {
}
