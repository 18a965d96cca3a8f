/*
 * The list screen has one state, Idle: a single shared instance that KeylayoutViewModel starts
 * with.
 */
package ru.talnelor.gamepadtester.ui.files.keylayout;

import ru.belvetro.libmvi.UiState;

/**
 * State of the key layout list: the list is shown as loaded.
 */
public interface KeylayoutState extends UiState {

    final class Idle implements KeylayoutState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }
}
