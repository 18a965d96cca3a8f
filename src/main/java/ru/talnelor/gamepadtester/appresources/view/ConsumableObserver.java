package ru.talnelor.gamepadtester.appresources.view;

import androidx.lifecycle.Observer;

public abstract class ConsumableObserver<T> implements Observer<T> {

    private BindableLiveData<T> source;

    public abstract void handleValue(T value);

    /**
     * Consumes the non-null event and triggers {@link #handleValue(Object)}.
     *
     * @param value the new value
     */
    @Override
    public void onChanged(T value) {
        // Null stands for no pending event and is ignored.
        if (value == null) {
            return;
        }
        // The source is set only by observeWith; without it the value goes straight to
        // handleValue.
        if (this.source != null) {
            this.source.setValue(null);
        }
        handleValue(value);
    }

    public final void setSource(BindableLiveData<T> source) {
        this.source = source;
    }

    /**
     * Detaches this {@link ConsumableObserver} from its
     * {@link BindableLiveData}.
     */
    public final void detach() {
        if (this.source != null) {
            this.source.removeObserver(this);
            // Cleared so a second detach does nothing.
            this.source = null;
        }
    }

}
