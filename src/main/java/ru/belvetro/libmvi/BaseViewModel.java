/*
 * Holds a screen's entity, its state and its one-off events for the life of the view model. The
 * entity is read lazily: the first getEntity or setupEntity call takes the copy saved in the
 * SavedStateHandle under entityKey, or else a new one. saveCurrentState writes the entity back
 * under the same key. Subclasses publish through setState and sendEvent, and views observe
 * getStateLiveData and getEventLiveData.
 */
package ru.belvetro.libmvi;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import ru.talnelor.gamepadtester.appresources.view.BindableLiveData;

/**
 * View model of a screen: the entity kept in the SavedStateHandle under entityKey, the state as
 * LiveData and the one-off events as a BindableLiveData.
 */
public abstract class BaseViewModel<ENTITY extends AEntity, STATE, EVENT> extends AndroidViewModel {
    private final SavedStateHandle stateHandle;
    private final String entityKey;
    private final MutableLiveData<STATE> stateLiveData;
    private final BindableLiveData<EVENT> eventLiveData = new BindableLiveData<>();
    private ENTITY entity;

    public BaseViewModel(Application application, SavedStateHandle stateHandle, String entityKey, STATE initialState) {
        super(application);
        this.stateHandle = stateHandle;
        this.entityKey = entityKey;
        this.stateLiveData = new MutableLiveData<>(initialState);
    }

    public abstract ENTITY getNewEntity();

    public final ENTITY getEntity() {
        setupEntity();
        return entity;
    }

    /**
     * Takes the saved entity, or a new one when nothing was saved.
     */
    public void setupEntity() {
        // Runs once per view model: after the entity is set, later values put under entityKey are
        // not read again.
        if (entity == null) {
            ENTITY saved = stateHandle.get(entityKey);
            entity = saved != null ? saved : getNewEntity();
        }
    }

    public void onCreateView() {
    }

    public void saveCurrentState() {
        stateHandle.set(entityKey, getEntity());
    }

    public LiveData<STATE> getStateLiveData() {
        return stateLiveData;
    }

    public BindableLiveData<EVENT> getEventLiveData() {
        return eventLiveData;
    }

    public final STATE getState() {
        return stateLiveData.getValue();
    }

    /**
     * MutableLiveData.setValue must be called on the main thread; active observers get the new
     * state.
     */
    protected void setState(STATE state) {
        stateLiveData.setValue(state);
    }

    protected void sendEvent(EVENT event) {
        eventLiveData.setValue(event);
    }
}
