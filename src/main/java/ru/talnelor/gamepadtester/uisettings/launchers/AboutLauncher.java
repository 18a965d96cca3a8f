/*
 * A Destination that the router finds through getId; its open starts AboutActivity from the given
 * activity.
 */
package ru.talnelor.gamepadtester.uisettings.launchers;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ru.talnelor.navigation.Destination;
import ru.talnelor.gamepadtester.uisettings.ui.AboutActivity;

/**
 * Router destination 102 opens the About screen. The Bundle is not used.
 */
public class AboutLauncher implements Destination {
    @Override
    public int getId() {
        return 102;
    }

    @Override
    public void open(FragmentActivity activity, Bundle data) {
        AboutActivity.start(activity);
    }
}
