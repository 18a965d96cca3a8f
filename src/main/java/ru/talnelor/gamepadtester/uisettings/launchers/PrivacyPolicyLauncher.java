/*
 * A Destination whose open hands the activity to ExternalActions.openPrivacyPolicy rather than
 * starting one of the app's own screens.
 */
package ru.talnelor.gamepadtester.uisettings.launchers;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import actions.ExternalActions;

import ru.talnelor.navigation.Destination;

/**
 * Router destination 201 opens the privacy policy. The Bundle is not used.
 */
public class PrivacyPolicyLauncher implements Destination {
    @Override
    public int getId() {
        return 201;
    }

    @Override
    public void open(FragmentActivity activity, Bundle data) {
        ExternalActions.openPrivacyPolicy(activity);
    }
}
