/*
 * A single state, the Idle singleton; ConnectedViewModel starts with it and never calls setState,
 * keeping its text in the entity.
 */
package ru.talnelor.gamepadtester.ui.files.connected;

import ru.belvetro.libmvi.UiState;

/**
 * State of the connected devices screen: the text is shown as read.
 */
public interface ConnectedState extends UiState {

    final class Idle implements ConnectedState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }
}
