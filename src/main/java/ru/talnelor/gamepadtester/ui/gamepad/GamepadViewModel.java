/*
 * Backs the gamepad test screen. Eight Axis objects fix which MotionEvent axis each part of the
 * picture follows. The key callbacks write the name of the key pressed last and the name of its
 * device into the entity. onCreateView clears bannerRequested, and onScreenResumed sets it when
 * sending ShowAdEvent, so later resumes of the same view send nothing.
 */
package ru.talnelor.gamepadtester.ui.gamepad;

import android.app.Application;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.lifecycle.SavedStateHandle;


import ru.belvetro.libmvi.BaseViewModel;

/**
 * View model of the gamepad screen: the axes the picture follows, the last key in the entity's
 * title and its device in the subtitle, and one banner request per shown view.
 */
public final class GamepadViewModel extends BaseViewModel<GamepadEntity, GamepadUiState, GamepadEvent> {
    /**
     * The left stick uses X/Y and the right stick Z/RZ, the same pairs the joystick dead zone and
     * smoothness screens read.
     */
    private final Axis leftStickX = new Axis(MotionEvent.AXIS_X);
    private final Axis leftStickY = new Axis(MotionEvent.AXIS_Y);
    private final Axis rightStickX = new Axis(MotionEvent.AXIS_Z);
    private final Axis rightStickY = new Axis(MotionEvent.AXIS_RZ);
    private final Axis hatX = new Axis(MotionEvent.AXIS_HAT_X);
    private final Axis hatY = new Axis(MotionEvent.AXIS_HAT_Y);
    private final Axis leftTrigger = new Axis(MotionEvent.AXIS_LTRIGGER);
    private final Axis rightTrigger = new Axis(MotionEvent.AXIS_RTRIGGER);

    /**
     * False after onCreateView. True from the first onScreenResumed until the next view is made.
     */
    private boolean bannerRequested;

    public GamepadViewModel(Application application, SavedStateHandle stateHandle) {
        super(application, stateHandle, "gamepad_entity", GamepadUiState.INSTANCE);
    }

    @Override
    public GamepadEntity getNewEntity() {
        return new GamepadEntity();
    }

    /**
     * A new view has no banner yet.
     */
    @Override
    public void onCreateView() {
        bannerRequested = false;
    }

    /**
     * Asks once per view for a banner, as the other screens do: the AdMob one.
     */
    public void onScreenResumed() {
        if (bannerRequested) {
            return;
        }
        bannerRequested = true;
        sendEvent(GamepadEvent.ShowAdEvent.INSTANCE);
    }

    /**
     * Every key, mapped or not: the subtitle names the device it came from.
     */
    public void onKeyEvent(KeyEvent event) {
        InputDevice device = event.getDevice();
        // A KeyEvent may have no device. The subtitle is then set to an empty string and does not
        // keep the previous device's name.
        getEntity().getSubtitle().set(device != null ? device.getName() : "");
    }

    public void onKeyPressed(int keyCode, KeyEvent event) {
        // keyCodeToString gives names such as KEYCODE_BUTTON_A, and onKeyReleased compares against
        // these names.
        getEntity().getTitle().set(KeyEvent.keyCodeToString(keyCode));
    }

    /**
     * Clears the title when the key it names is released.
     */
    public void onKeyReleased(int keyCode, KeyEvent event) {
        // Example: press BUTTON_A, then BUTTON_B, then release BUTTON_A. The title still reads
        // KEYCODE_BUTTON_B, and only releasing BUTTON_B clears it.
        if (KeyEvent.keyCodeToString(keyCode).equals(getEntity().getTitle().get())) {
            getEntity().getTitle().set("");
        }
    }

    public Axis getLeftStickX() {
        return leftStickX;
    }

    public Axis getLeftStickY() {
        return leftStickY;
    }

    public Axis getRightStickX() {
        return rightStickX;
    }

    public Axis getRightStickY() {
        return rightStickY;
    }

    public Axis getHatX() {
        return hatX;
    }

    public Axis getHatY() {
        return hatY;
    }

    public Axis getLeftTrigger() {
        return leftTrigger;
    }

    public Axis getRightTrigger() {
        return rightTrigger;
    }

    /**
     * The MotionEvent axis a part of the picture follows.
     */
    public static final class Axis {
        /**
         * Only the axis id is stored here. It is fixed at construction, so the axis a part of the
         * picture follows never changes.
         */
        private final int axisId;

        public Axis(int axisId) {
            this.axisId = axisId;
        }

        public int getAxisId() {
            return axisId;
        }
    }
}
