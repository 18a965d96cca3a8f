/*
 * Events EditorViewModel sends once a save ends. SaveSuccess carries nothing, so one shared
 * INSTANCE stands for every success. SaveError holds the text EditorViewModel picked from the
 * result code.
 */
package ru.talnelor.gamepadtester.ui.files.editor;

import ru.belvetro.libmvi.UiEvent;

/**
 * The result of a save: success, or an error with its message (null when the code has none).
 */
public interface EditorEvent extends UiEvent {

    final class SaveSuccess implements EditorEvent {
        public static final SaveSuccess INSTANCE = new SaveSuccess();

        private SaveSuccess() {
        }
    }

    final class SaveError implements EditorEvent {
        /**
         * Set once in the constructor. Screens read it through getMessage.
         */
        private final String message;

        public SaveError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
