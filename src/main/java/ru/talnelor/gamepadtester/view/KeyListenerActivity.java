/*
 * Routes key and motion events to the listener held by the app-wide input dispatcher, and treats
 * the back key specially by swallowing its press and turning its release into onBackPressed.
 */
package ru.talnelor.gamepadtester.view;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.core.InputDispatcher;
import ru.talnelor.gamepadtester.keys.InputListener;

/**
 * Passes key and motion events to the app's input listener first, then falls back to default
 * Activity handling.
 */
public abstract class KeyListenerActivity extends AppCompatActivity {
    private static final String TAG = KeyListenerActivity.class.getSimpleName();

    InputListener inputHandler;

    InputDispatcher inputDispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputDispatcher = App.getInstance().getInputDispatcher();
        // The listener reference is cached here and read on every event, so it must be set before
        // any input arrives.
        inputHandler = inputDispatcher.getListener();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (inputHandler.onGenericMotion(event)) {
            return true;
        }

        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down so neither the listener nor the default handling sees the
        // press; the back action fires only on key up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        if (inputHandler.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        if (inputHandler.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the listener so that one assigned on the dispatcher while this activity was
        // paused is used once it returns.
        inputHandler = inputDispatcher.getListener();
    }
}
