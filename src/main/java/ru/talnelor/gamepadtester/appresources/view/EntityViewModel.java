package ru.talnelor.gamepadtester.appresources.view;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

/**
 * Сущность получаем из хэндла, а если ее там нет - создаем по умолчанию.
 * Состояние начинается с defaultState и в хэндле не хранится.
 *
 * ensureLoaded() вызывает onLoad(), если сущность еще не была загружена.
 */
public abstract class EntityViewModel<E extends AEntity, S extends ViewState, EV> extends AndroidViewModel {

    private final MutableLiveData<S> state;
    private final BindableLiveData<EV> events;
    private final SavedStateHandle stateHandle;
    private final E entity;
    private final String entityKey;
    private final S defaultState;

    public EntityViewModel(Application application, SavedStateHandle stateHandle, String entityKey, S defaultState) {
        super(application);
        this.stateHandle = stateHandle;
        this.entityKey = entityKey;
        this.defaultState = defaultState;

        // The cast is unchecked, so entityKey must only ever hold an E; a null result falls back
        // to a default entity.
        E savedEntity = (E) stateHandle.get(entityKey);
        // createDefaultEntity runs inside this constructor, before subclass fields are assigned,
        // so it must not depend on them.
        this.entity = savedEntity != null ? savedEntity : createDefaultEntity();

        this.state = new MutableLiveData<>(defaultState);

        // события свежие
        this.events = new BindableLiveData<>(null);
    }

    public abstract E createDefaultEntity();

    public final MutableLiveData<S> getState() {
        return state;
    }

    public final BindableLiveData<EV> getEvents() {
        return events;
    }

    public final E getEntity() {
        return entity;
    }

    // сохраняет сущность в хэндл
    public void saveState() {
        stateHandle.set(entityKey, getEntity());
    }

    // загрузка выполняется, только если сущность еще не загружена
    public void ensureLoaded() {
        if (!getEntity().getLoaded()) {
            // Nothing here sets loaded, so onLoad must call setLoaded(true) or it runs on every
            // ensureLoaded call.
            onLoad();
        }
    }

    public void onLoad() {
    }
}
