/*
 * One shared state instance, passed to BaseViewModel as the starting state of GamepadViewModel.
 */
package ru.talnelor.gamepadtester.ui.gamepad;

import ru.belvetro.libmvi.UiState;

/**
 * State of the gamepad screen: it has one, the picture showing the input.
 */
public final class GamepadUiState implements UiState {
    public static final GamepadUiState INSTANCE = new GamepadUiState();

    private GamepadUiState() {
    }
}
