/*
 * Base activity that wires a BaseViewModel to the screen through its lifecycle. onCreate prepares
 * the entity and view, onSaveInstanceState asks the model to save its state, and onStart
 * subscribes to the model's state LiveData and event stream. Subclasses supply the model and
 * override onStateChanged and onEvent; the defaults only reject null.
 */
package ru.belvetro.libmvi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity<ENTITY extends AEntity, STATE extends AState, EVENT extends AEvent> extends AppCompatActivity {
    private final EventObserver eventObserver = new EventObserver() {
        @Override
        public void onEvent(Object event) {
            BaseActivity baseActivity = BaseActivity.this;
            // A null event throws here instead of reaching onEvent.
            Intrinsics.checkNotNull(event);
            baseActivity.onEvent((AEvent) event);
        }
    };
    /**
     * Kept in a field so every onStart passes the same instance; LiveData ignores a repeat observe
     * of the same observer with the same owner.
     */
    private final Observer stateObserver = new Observer() {
        @Override
        public final void onChanged(Object state) {
            BaseActivity.dispatchState(BaseActivity.this, (AState) state);
        }
    };

    private static final void dispatchState(BaseActivity baseActivity, AState state) {
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        // A null state throws here, so onStateChanged never receives null.
        Intrinsics.checkNotNullParameter(state, "state");
        baseActivity.onStateChanged(state);
    }

    public abstract BaseViewModel getBaseViewModel();

    public void onEvent(EVENT event) {
        Intrinsics.checkNotNullParameter(event, "event");
    }

    public void onStateChanged(AState state) {
        Intrinsics.checkNotNullParameter(state, "state");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entity is set up before the view model creates its view, so the view can read the
        // prepared entity.
        getBaseViewModel().setupEntity();
        getBaseViewModel().onCreateView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Nothing is put into outState here; any saving is left to the view model.
        getBaseViewModel().saveCurrentState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getBaseViewModel().getStateLiveData().observe(this, this.stateObserver);
        // Subscribing in onStart means updates reach the activity only after it is created and the
        // view model has built its view.
        getBaseViewModel().getEventLiveData().observeEvent(this, this.eventObserver);
    }
}
