package ru.talnelor.gamepadtester.ui.main;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.core.TrialManager;
import ru.talnelor.gamepadtester.core.TrialState;

/**
 * Has a no-argument constructor so the default ViewModelProvider factory can build it. obtain()
 * scopes it to the activity.
 */
public class MainViewModel extends ViewModel {

    public final TrialManager deviceManager;
    TrialState settingsStore;

    public MainViewModel() {
        settingsStore = App.getInstance().getRepository();
        deviceManager = App.getInstance().getCoordinator();
    }

    public static MainViewModel obtain(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(MainViewModel.class);
    }

    public boolean isReady() {
        // Returns true only when the coordinator reports the trial expired and the repository
        // reports both licensed and expired. Any false check stops at once.
        if (!deviceManager.isTrialExpired()) {
            return false;
        }
        return settingsStore.isLicensed() && settingsStore.isExpired();
    }

    public void refresh() {
        deviceManager.refresh();
    }
}
