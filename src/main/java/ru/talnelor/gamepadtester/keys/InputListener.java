package ru.talnelor.gamepadtester.keys;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Receives the key and motion events that InputDispatcher hands on; true means consumed.
 */
public interface InputListener {
    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    boolean onGenericMotion(MotionEvent event);
}
