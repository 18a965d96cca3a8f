/*
 * Two states that carry no data, each a shared instance behind a private constructor, so one
 * object stands for each state: Idle when no dialog is shown and Dialog while one is.
 */
package ru.talnelor.gamepadtester.ui.main;

import ru.belvetro.libmvi.UiState;

/**
 * Whether MainActivity shows a dialog of its view model.
 */
public interface MainState extends UiState {

    final class Idle implements MainState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    final class Dialog implements MainState {
        public static final Dialog INSTANCE = new Dialog();

        private Dialog() {
        }
    }
}
