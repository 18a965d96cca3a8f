/*
 * Base activity that offers every key and generic motion event to the app-wide InputDispatcher's
 * current listener before default handling. A true return from the listener ends handling; false
 * falls through to the superclass. The back key is kept away from the listener: its press is
 * swallowed and the back action runs on release.
 */
package ru.talnelor.gamepadtester.ui.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.appresources.generics.GenericActivityB;
import ru.talnelor.gamepadtester.core.InputDispatcher;

public abstract class AbstractKeyListenerActivity<B extends ViewDataBinding> extends GenericActivityB<B> {

    private InputDispatcher inputDispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once per creation; the three event overrides read this field.
        inputDispatcher = App.getInstance().getInputDispatcher();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        if (inputDispatcher.getListener().onGenericMotion(motionEvent)) {
            return true;
        }
        return super.onGenericMotionEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Consuming the press keeps the framework's own back tracking from starting, so the back
        // action runs only in onKeyUp below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        if (inputDispatcher.getListener().onKeyDown(keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back triggers onBackPressed once, on release, and is never passed to the
            // dispatcher's listener.
            onBackPressed();
            return true;
        }
        if (inputDispatcher.getListener().onKeyUp(keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }
}
