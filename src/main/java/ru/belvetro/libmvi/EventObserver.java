/*
 * Lets implementers override only onEvent: null values never reach it, and by default every event
 * is ignored.
 */
package ru.belvetro.libmvi;

import androidx.lifecycle.Observer;

/**
 * Observer of a view model's events: a LiveData observer whose non-null values go to onEvent.
 */
public interface EventObserver extends Observer<Object> {

    @Override
    default void onChanged(Object event) {
        if (event != null) {
            onEvent(event);
        }
    }

    default void onEvent(Object event) {
    }
}
