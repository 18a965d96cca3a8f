/*
 * Events a main screen view model sends to MainActivity. ShowDialog carries the dialog's title and
 * message text. OpenJoystickAxes carries nothing, so it is one shared INSTANCE behind a private
 * constructor.
 */
package ru.talnelor.gamepadtester.ui.main;

import ru.belvetro.libmvi.UiEvent;

/**
 * What MainActivity does for its view model: show a message dialog or open the joystick axes.
 */
public interface MainEvent extends UiEvent {

    final class ShowDialog implements MainEvent {
        private final String title;
        private final String message;

        public ShowDialog(String title, String message) {
            this.title = title;
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }

    final class OpenJoystickAxes implements MainEvent {
        public static final OpenJoystickAxes INSTANCE = new OpenJoystickAxes();

        private OpenJoystickAxes() {
        }
    }
}
