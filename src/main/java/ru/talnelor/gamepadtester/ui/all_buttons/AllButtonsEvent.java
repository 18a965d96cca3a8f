package ru.talnelor.gamepadtester.ui.all_buttons;

import items.ButtonItem;
import ru.belvetro.libmvi.UiEvent;

/**
 * One-off events of AllButtonsViewModel, handled by AllButtonsFragment.onEvent.
 */
public abstract class AllButtonsEvent implements UiEvent {

    /**
     * Opens the rename dialog of one button row.
     */
    public static final class ShowRemapDialog extends AllButtonsEvent {
        private final ButtonItem item;

        public ShowRemapDialog(ButtonItem item) {
            this.item = item;
        }

        public ButtonItem getItem() {
            return item;
        }
    }

    public static final class NavigateBack extends AllButtonsEvent {
        public static final NavigateBack INSTANCE = new NavigateBack();

        private NavigateBack() {
        }
    }

    /**
     * A row of getMappingButtons() to add to the screen.
     */
    public static final class ShowMappingView extends AllButtonsEvent {
        private final int keyCode;

        public ShowMappingView(int keyCode) {
            this.keyCode = keyCode;
        }

        public int getKeyCode() {
            return keyCode;
        }
    }

    /**
     * Opens the key capture screen for a key (-1 when no key is chosen yet).
     */
    public static final class NavigateToAxis extends AllButtonsEvent {
        private final int keyCode;
        private final int scanCode;

        public NavigateToAxis(int keyCode, int scanCode) {
            this.keyCode = keyCode;
            this.scanCode = scanCode;
        }

        public int getKeyCode() {
            return keyCode;
        }

        public int getScanCode() {
            return scanCode;
        }
    }

    /**
     * Opens the save screen with the device's name and the key layout text.
     */
    public static final class NavigateToSave extends AllButtonsEvent {
        private final String device;
        private final String result;

        public NavigateToSave(String device, String result) {
            this.device = device;
            this.result = result;
        }

        public String getDevice() {
            return device;
        }

        public String getResult() {
            return result;
        }
    }
}
