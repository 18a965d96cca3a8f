package ru.talnelor.gamepadtester.libinput;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import ru.belvetro.libmvi.AEntity;
import ru.belvetro.libmvi.BaseViewModel;
import ru.belvetro.libmvi.EventObserver;

/**
 * Fragment of an MVI screen: sets up the view model's entity before the view is made, tells the
 * view model its view is made, saves the entity and hands the view model's events to onEvent.
 */
public abstract class BaseFragment<ENTITY extends AEntity, STATE, EVENT> extends Fragment {
    private final EventObserver eventObserver = new EventObserver() {
        @Override
        public void onEvent(Object event) {
            BaseFragment.this.onEvent((EVENT) event);
        }
    };

    public abstract BaseViewModel getBaseViewModel();

    public void onEvent(EVENT event) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBaseViewModel().setupEntity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseViewModel().onCreateView();
        getBaseViewModel().getEventLiveData().observeEvent(getViewLifecycleOwner(), eventObserver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getBaseViewModel().saveCurrentState();
    }
}
