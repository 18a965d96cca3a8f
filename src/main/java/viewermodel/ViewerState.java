/*
 * Declares the viewer's states. Idle, one shared instance, is the only one.
 */
package viewermodel;

import ru.belvetro.libmvi.UiState;

/**
 * State of the file viewer: the file's text is shown as read.
 */
public interface ViewerState extends UiState {

    final class Idle implements ViewerState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }
}
