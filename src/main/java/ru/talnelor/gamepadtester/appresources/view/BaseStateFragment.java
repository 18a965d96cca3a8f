package ru.talnelor.gamepadtester.appresources.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.HashMap;

/**
 * Базовый фрагмент для фрагментов, использующих ViewState и ViewEvent с EntityViewModel.
 * Подписывается на состояние и события модели.
 * Состояние рендерится в дочернем классе.
 *
 * @param <ENTITY> - сущность-полезная нагрузка
 * @param <STATE> - состояние
 * @param <EVENT> - событие
 */
public abstract class BaseStateFragment<ENTITY extends AEntity, STATE extends ViewState, EVENT> extends Fragment {

    private HashMap viewCache;

    public abstract EntityViewModel<ENTITY, STATE, EVENT> getViewModel();

    /**
     * Every state value goes to renderState, including the defaultState the model starts with.
     */
    private final Observer<STATE> stateObserver = new Observer<STATE>() {
        @Override
        public final void onChanged(STATE state) {
            renderState(state);
        }
    };

    // события всегда consume-ятся перед обработкой
    private final ConsumableObserver<EVENT> eventObserver = new ConsumableObserver<EVENT>() {
        @Override
        public void handleValue(EVENT event) {
            handleEvent(event);
        }
    };

    public void renderState(STATE state) {
        // здесь у дочернего класса должен быть переопределен код, отправляющий данные состояния на экран
    }

    public void handleEvent(EVENT event) {
        // переопределить, если ожидаются какие то события
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the entity to the model's handle each time this runs, so a recreated model reads
        // it back.
        getViewModel().saveState();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Bound to the view lifecycle owner, so the subscription ends with the view rather than
        // the fragment.
        getViewModel().getState().observe(getViewLifecycleOwner(), stateObserver);

        // The same eventObserver is reused; observeWith points its source at these events.
        getViewModel().getEvents().observeWith(getViewLifecycleOwner(), eventObserver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored entity with loaded already set skips onLoad.
        getViewModel().ensureLoaded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    public void clearViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
