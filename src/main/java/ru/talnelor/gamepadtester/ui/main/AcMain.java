/*
 * Hosts the tester screen and routes raw input into it. Key and motion events are offered to the
 * listener taken from the app's input dispatcher before normal activity handling sees them. The
 * activity also registers as an input device listener for its whole lifetime, though the three
 * device callbacks do nothing. The up button is sent through onBackPressed.
 */
package ru.talnelor.gamepadtester.ui.main;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.keys.InputListener;
import ru.talnelor.gamepadtester.screens.tester.keys.RemapFragment;

public class AcMain extends AppCompatActivity implements InputManager.InputDeviceListener {
    private InputManager inputManager;
    InputListener inputListener;

    @Override // android.hardware.input.InputManager.InputDeviceListener
    public void onInputDeviceAdded(int deviceId) {
    }

    @Override // android.hardware.input.InputManager.InputDeviceListener
    public void onInputDeviceChanged(int deviceId) {
    }

    @Override // android.hardware.input.InputManager.InputDeviceListener
    public void onInputDeviceRemoved(int deviceId) {
    }

    @Override // android.app.Activity, androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        // Input goes to the app's dispatcher, which hands it to the tester shown in the frame.
        this.inputListener = App.getInstance().getInputDispatcher().getListener();
        // The fragment is shown only on first creation. After recreation the fragment manager
        // restores the one already shown, so this check keeps it from being shown twice.
        if (savedInstanceState == null) {
            RemapFragment.showIn(this);
        }
        this.inputManager = (InputManager) getApplicationContext().getSystemService(Context.INPUT_SERVICE);
        // A null handler makes the device callbacks arrive on the calling thread's looper, the
        // main thread here. This registration is paired with the unregister in onDestroy.
        this.inputManager.registerInputDeviceListener(this, null);
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        this.inputManager.unregisterInputDeviceListener(this);
        super.onDestroy();
    }

    /**
     * Motion and key events go to inputListener first. Only events it does not consume reach the
     * default handling.
     */
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (this.inputListener.onGenericMotion(event)) {
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.inputListener.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override // android.app.Activity
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.inputListener.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like the back key, so both leave the screen the same way.
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
