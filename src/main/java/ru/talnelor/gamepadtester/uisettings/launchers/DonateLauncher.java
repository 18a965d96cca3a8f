/*
 * A Destination that the router finds through getId; its open starts DonateActivity from the given
 * activity.
 */
package ru.talnelor.gamepadtester.uisettings.launchers;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ru.talnelor.navigation.Destination;
import ru.talnelor.gamepadtester.uisettings.ui.donate.DonateActivity;

/**
 * Router destination 104 opens the donate screen. The Bundle is not used.
 */
public class DonateLauncher implements Destination {
    @Override
    public int getId() {
        return 104;
    }

    @Override
    public void open(FragmentActivity activity, Bundle data) {
        DonateActivity.start(activity);
    }
}
