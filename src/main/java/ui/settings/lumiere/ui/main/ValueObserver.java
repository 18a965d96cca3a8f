package ui.settings.lumiere.ui.main;

import androidx.lifecycle.Observer;

/**
 * Observer of a value of any type.
 */
public interface ValueObserver extends Observer<Object> {
}
