/*
 * Holds the one event of the key capture screen, ReturnResult, carrying the captured RemapButton;
 * RemapViewModel sends it from the confirm click once a key and a non-empty name are known.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.remap;

import ru.belvetro.libmvi.UiEvent;
import ru.talnelor.gamepadtester.core.model.RemapButton;

/**
 * One-off events of the key capture screen.
 */
public abstract class RemapEvent implements UiEvent {

    /**
     * The captured key with its new name, to hand back to the screen below.
     */
    public static final class ReturnResult extends RemapEvent {
        private final RemapButton result;

        public ReturnResult(RemapButton result) {
            this.result = result;
        }

        public RemapButton getResult() {
            return result;
        }
    }
}
