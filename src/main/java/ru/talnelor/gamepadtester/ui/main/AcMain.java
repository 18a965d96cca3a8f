package ru.talnelor.gamepadtester.ui.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.utils.DeviceManager;
import ru.talnelor.gamepadtester.utils.DeviceManagerFactory;
import ru.talnelor.gamepadtester.utils.DeviceState;
import ru.talnelor.gamepadtester.utils.GamepadEventHandler;

/**
 * Main tester screen. Device add, change and remove callbacks are accepted and ignored.
 */
public class AcMain extends AppCompatActivity implements GamepadEventHandler {
    private DeviceManager deviceManager;
    DeviceState inputDevice;
    private InputListener inputListener = new DefaultInputListener(this);

    @Override // ru.talnelor.gamepadtester.utils.GamepadEventHandler
    public void onDeviceAdded(int deviceId) {
    }

    @Override // ru.talnelor.gamepadtester.utils.GamepadEventHandler
    public void onDeviceChanged(int deviceId) {
    }

    @Override // ru.talnelor.gamepadtester.utils.GamepadEventHandler
    public void onDeviceRemoved(int deviceId) {
    }

    @Override // android.app.Activity, android.support.v7.app.AppCompatActivity, android.support.v4.app.FragmentActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        GamepadBinder.bind(this, this.inputListener);
        this.deviceManager = DeviceManagerFactory.create(getApplicationContext());
        this.deviceManager.registerListener(this, null);
    }

    /**
     * Motion and key events go to inputDevice first. Only events it does not consume reach the
     * default handling. inputDevice is used without a null check, so it must be set before the
     * first input event.
     */
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (this.inputDevice.handleMotionEvent(event)) {
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.inputDevice.handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override // android.app.Activity
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.inputDevice.handleKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean z = true;
        switch (item.getItemId()) {
            // The platform home/Up item behaves exactly like back.
            case 16908332:
                onBackPressed();
                break;
            default:
                z = super.onOptionsItemSelected(item);
                break;
        }
        return z;
    }
}
