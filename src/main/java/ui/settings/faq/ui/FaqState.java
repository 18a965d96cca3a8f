package ui.settings.faq.ui;

import ru.belvetro.libmvi.UiState;

/**
 * Base class representing different states of the FAQ screen.
 * This class is used to handle various states in a type-safe manner.
 */
public abstract class FaqState implements UiState {

    /**
     * Private, so only nested states such as Nothing can extend this.
     */
    private FaqState() {
    }

    /**
     * Object representing a state with no data.
     */
    public static final class Nothing extends FaqState {
        /**
         * Single shared instance used as the view model's initial state.
         */
        public static final Nothing INSTANCE = new Nothing();

        private Nothing() {
            super();
        }
    }
}
