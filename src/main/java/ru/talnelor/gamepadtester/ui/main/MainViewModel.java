/*
 * Activity-scoped view model for the main screen. Its isReady gates MainFragment's ads, and
 * refresh forwards to the trial coordinator. The base class is built with the key "main_entity"
 * and Idle as the starting state, and onDialogClosed returns it to Idle.
 */
package ru.talnelor.gamepadtester.ui.main;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;

import ru.belvetro.libmvi.BaseViewModel;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.core.TrialManager;
import ru.talnelor.gamepadtester.core.TrialState;

/**
 * Has the (Application, SavedStateHandle) constructor, so the default ViewModelProvider factory
 * can build it. obtain() scopes it to the activity. MainActivity shows its dialogs from its events.
 */
public class MainViewModel extends BaseViewModel<MainEntity, MainState, MainEvent> {

    public final TrialManager deviceManager;
    TrialState settingsStore;

    public MainViewModel(Application application, SavedStateHandle stateHandle) {
        super(application, stateHandle, "main_entity", MainState.Idle.INSTANCE);
        settingsStore = App.getInstance().getRepository();
        deviceManager = App.getInstance().getCoordinator();
    }

    /**
     * ViewModelProvider returns the existing instance for this activity if there is one, so the
     * activity and its fragments share it, and it survives configuration changes.
     */
    public static MainViewModel obtain(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(MainViewModel.class);
    }

    /**
     * True only when deviceManager reports the trial expired and settingsStore reports both
     * licensed and expired. Example: with the trial not expired it returns false without
     * consulting settingsStore.
     */
    public boolean isReady() {
        if (!deviceManager.isTrialExpired()) {
            return false;
        }
        return settingsStore.isLicensed() && settingsStore.isExpired();
    }

    public void refresh() {
        deviceManager.refresh();
    }

    @Override
    public MainEntity getNewEntity() {
        return new MainEntity();
    }

    /**
     * Resets to Idle whatever the current state is.
     */
    public void onDialogClosed() {
        setState(MainState.Idle.INSTANCE);
    }
}
