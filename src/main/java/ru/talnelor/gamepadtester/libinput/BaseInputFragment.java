package ru.talnelor.gamepadtester.libinput;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.koin.java.KoinJavaComponent;

import ru.belvetro.libmvi.AEntity;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.keys.InputListener;

/**
 * MVI screen that takes the gamepad's keys and motions while it is resumed; what it does not
 * consume goes on to the activity.
 */
public abstract class BaseInputFragment<ENTITY extends AEntity, STATE, EVENT> extends BaseFragment<ENTITY, STATE, EVENT> implements InputListener {
    private final InputViewModel inputViewModel = KoinJavaComponent.get(InputViewModel.class);

    @Override
    public void onResume() {
        super.onResume();
        inputViewModel.setListener(this);
    }

    @Override
    public void onPause() {
        inputViewModel.removeListener(this);
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final boolean onGenericMotion(MotionEvent event) {
        return onMotionEvent(event);
    }

    public boolean onMotionEvent(MotionEvent event) {
        return false;
    }

    /**
     * Direction words shown beside an axis value that is almost fully deflected.
     */
    public String getRightLabel() {
        return getString(R.string.axis_right);
    }

    public String getLeftLabel() {
        return getString(R.string.axis_left);
    }

    public String getUpLabel() {
        return getString(R.string.axis_up);
    }

    public String getDownLabel() {
        return getString(R.string.axis_down);
    }
}
