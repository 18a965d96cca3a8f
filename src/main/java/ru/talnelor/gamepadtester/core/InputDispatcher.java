/*
 * Routes key and motion events to whichever InputListener is currently set. getListener hands out
 * a fixed delegating listener that forwards to the active one, and reports nothing as handled
 * while none is set. The dispatcher also carries a shared GamepadInfo instance.
 */
package ru.talnelor.gamepadtester.core;

import android.view.KeyEvent;
import android.view.MotionEvent;

import ru.talnelor.gamepadtester.files.GamepadInfo;
import ru.talnelor.gamepadtester.keys.InputListener;

public class InputDispatcher {
    
    // swallows every input event
    private InputListener consumeListener;
    
    /**
     * The listener handed out by getListener; it starts as the delegating listener.
     */
    private InputListener defaultListener;
    /**
     * Null means that no events are handled.
     */
    private InputListener activeListener;
    
    
    public InputDispatcher() {
        consumeListener = new ConsumeAllInputListener();
        defaultListener = new DelegatingInputListener();
        activeListener = null;
        gamepadInfo = new GamepadInfo();
    }
    
    /**
     * After this, getListener returns the consume-all listener, which reports every event as
     * handled whatever the active listener is.
     */
    private void resetListener() {
        defaultListener = consumeListener;
    }
    
    /**
     * Clears the active listener only when it is the one passed in, so removing an outdated
     * listener never drops a newer one.
     */
    public void removeListener(InputListener listener) {
        if ((activeListener != null) && (activeListener == listener))
            activeListener = null;
    }
    
    public InputListener getListener() {
        return defaultListener;
    }
    
    public void setListener(InputListener listener) {
        activeListener = listener;
    }
    
    
    public final GamepadInfo gamepadInfo;
    
    
    private class DelegatingInputListener implements InputListener {
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Returns false when no listener is active, leaving the event unhandled.
            return activeListener != null && activeListener.onKeyDown(keyCode, event);
        }
    
        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            return activeListener != null && activeListener.onKeyUp(keyCode, event);
        }
    
        @Override
        public boolean onGenericMotion(MotionEvent event) {
            return activeListener != null && activeListener.onGenericMotion(event);
        }
    }
    
    private class ConsumeAllInputListener implements InputListener {
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return true;
        }
    
        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            return true;
        }
    
        @Override
        public boolean onGenericMotion(MotionEvent event) {
            return true;
        }
    }
    
}
