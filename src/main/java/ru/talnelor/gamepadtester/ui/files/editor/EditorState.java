/*
 * Two states, each a single shared INSTANCE. EditorViewModel sets Saving when it starts a save and
 * Idle again when the result code arrives.
 */
package ru.talnelor.gamepadtester.ui.files.editor;

import ru.belvetro.libmvi.UiState;

/**
 * Whether the editor is saving its file.
 */
public interface EditorState extends UiState {

    final class Idle implements EditorState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    final class Saving implements EditorState {
        public static final Saving INSTANCE = new Saving();

        private Saving() {
        }
    }
}
