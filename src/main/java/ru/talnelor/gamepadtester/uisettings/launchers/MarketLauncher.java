/*
 * A Destination whose open hands the activity to ExternalActions.openStorePage rather than
 * starting one of the app's own screens.
 */
package ru.talnelor.gamepadtester.uisettings.launchers;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import actions.ExternalActions;

import ru.talnelor.navigation.Destination;

/**
 * Router destination 200 opens the app's store page. The Bundle is not used.
 */
public class MarketLauncher implements Destination {
    @Override
    public int getId() {
        return 200;
    }

    @Override
    public void open(FragmentActivity activity, Bundle data) {
        ExternalActions.openStorePage(activity);
    }
}
