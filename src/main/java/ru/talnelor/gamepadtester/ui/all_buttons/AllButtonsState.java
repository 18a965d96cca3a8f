package ru.talnelor.gamepadtester.ui.all_buttons;

import ru.belvetro.libmvi.UiState;

/**
 * State of the all buttons screen: what it shows lives in the entity and the view model's items.
 */
public final class AllButtonsState implements UiState {
}
