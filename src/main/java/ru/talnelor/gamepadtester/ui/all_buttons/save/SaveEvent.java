/*
 * Events of the save flow: three data-free singletons reached through INSTANCE for asking for the
 * permission, its refusal and success, and Error, whose message SaveViewModel has already built
 * from string resources.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.save;

import ru.belvetro.libmvi.UiEvent;

/**
 * One-off events of SaveViewModel, handled by SaveFragment.onEvent.
 */
public abstract class SaveEvent implements UiEvent {

    public static final class RequestPermission extends SaveEvent {
        public static final RequestPermission INSTANCE = new RequestPermission();

        private RequestPermission() {
        }
    }

    public static final class PermissionDenied extends SaveEvent {
        public static final PermissionDenied INSTANCE = new PermissionDenied();

        private PermissionDenied() {
        }
    }

    public static final class Saved extends SaveEvent {
        public static final Saved INSTANCE = new Saved();

        private Saved() {
        }
    }

    /**
     * Built for a refused name or, with the result code in the text, for any other failure.
     */
    public static final class Error extends SaveEvent {
        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
