package ru.talnelor.gamepadtester.libinput;

import ru.talnelor.gamepadtester.core.InputDispatcher;
import ru.talnelor.gamepadtester.keys.InputListener;

/**
 * App-wide input route of the MVI screens: the activity hands its key and motion events to the
 * InputDispatcher's handler, which passes them on to the resumed BaseInputFragment.
 */
public final class InputViewModel {
    private final InputDispatcher dispatcher;

    public InputViewModel(InputDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public InputListener getInputHandler() {
        return dispatcher.getListener();
    }

    public void setListener(InputListener listener) {
        dispatcher.setListener(listener);
    }

    public void removeListener(InputListener listener) {
        dispatcher.removeListener(listener);
    }
}
