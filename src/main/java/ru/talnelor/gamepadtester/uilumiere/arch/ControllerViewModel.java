/*
 * Turns key down and up events into pressed and released states of controller buttons, and
 * subclasses show those states through setPressed. attach has to run first. It creates the
 * controller only when the application is a Controller.ControllerHost, and onKeyDown and release
 * then use the controller without checking it for null.
 */
package ru.talnelor.gamepadtester.uilumiere.arch;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.view.KeyEvent;

import ru.talnelor.common.Controller;
import ru.talnelor.gamepadtester.uilumiere.controller.LumiereController;

public abstract class ControllerViewModel extends ViewModel {
    public LumiereController controller = null;
    /**
     * Hold the button index of the most recent press and release. A value is -1 or out of range
     * when the key matched no button.
     */
    int pressedIndex, releasedIndex;

    public void attach(Application app) {
        // Creates the controller only once, so repeated attach calls reuse the first one.
        if (controller == null) {
            if (app != null && app instanceof Controller.ControllerHost) {
                controller = LumiereController.create(app, (Controller.ControllerHost) app);
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller records the press before the index lookup, even for a key that has no
        // button.
        controller.press(keyCode);

        pressedIndex = controller.buttons.indexOfKeyCode(keyCode);
        // Skips negative or too-large indices, so only keys that map to a button reach setPressed.
        if (pressedIndex >= 0 && pressedIndex < controller.buttons.size()) {
            setPressed(pressedIndex, true);
        }
        return true;
    }

    abstract void setPressed(int index, boolean pressed);

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Unlike onKeyDown, this checks buttons for null, but it still needs the controller itself
        // to exist.
        if (controller.buttons != null) {
            releasedIndex = controller.buttons.indexOfKeyCode(keyCode);
            if (releasedIndex >= 0 && releasedIndex < controller.buttons.size()) {
                setPressed(releasedIndex, false);
            }
        }
        return true;
    }

    public void release() {
        controller.release();
    }
}
