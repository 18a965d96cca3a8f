package ru.talnelor.gamepadtester.layout;

import androidx.fragment.app.FragmentActivity;

/**
 * What the settings and donate screens report (analytics); the application provides it.
 */
public interface DialogLauncher {

    interface LauncherProvider {
        DialogLauncher getLauncher();
    }

    void onActivityCreated(FragmentActivity activity);

    void onBillingResponse(FragmentActivity activity, int code);

    void onShare(FragmentActivity activity);

    void onDonateShown(FragmentActivity activity);

    void onDonateClicked(FragmentActivity activity);

    void onDonateItemChosen(FragmentActivity activity);

    void onDonateReceived(FragmentActivity activity);
}
