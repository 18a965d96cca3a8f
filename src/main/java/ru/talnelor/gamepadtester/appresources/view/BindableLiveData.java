package ru.talnelor.gamepadtester.appresources.view;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

import ru.belvetro.libmvi.EventObserver;

/**
 * LiveData для одноразовых событий: наблюдатель сбрасывает значение
 * после обработки.
 *
 * @param <T> тип события
 */
public final class BindableLiveData<T> extends MutableLiveData<T> {

    private final T initialValue;
    private final Map<EventObserver, Observer<T>> eventObservers = new HashMap<>();

    public BindableLiveData() {
        this(null);
    }

    /**
     * With a null initial value new observers get nothing until an event is posted.
     */
    public BindableLiveData(T initialValue) {
        super(initialValue);
        this.initialValue = initialValue;
    }

    /**
     * Bind to Observer.
     */
    public final void observeWith(LifecycleOwner owner, ConsumableObserver<T> observer) {
        // lets the observer reset the value and detach itself
        observer.setSource(this);
        // Each call re-points the observer's source, so one observer fits only one
        // BindableLiveData at a time.
        super.observe(owner, observer);
    }

    /**
     * Each event reaches the observer once: the value is reset before it is handed on. Observing
     * again with the same observer and owner adds nothing.
     */
    public final void observeEvent(LifecycleOwner owner, EventObserver observer) {
        super.observe(owner, eventObservers.computeIfAbsent(observer, o -> value -> {
            if (value != null) {
                setValue(null);
                o.onEvent(value);
            }
        }));
    }
}
