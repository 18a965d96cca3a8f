/*
 * A Destination that the router finds through getId; its open starts FaqActivity from the given
 * activity.
 */
package ru.talnelor.gamepadtester.uisettings.launchers;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ru.talnelor.navigation.Destination;
import ru.talnelor.gamepadtester.uisettings.ui.faq.FaqActivity;

/**
 * Router destination 103 opens the FAQ screen. The Bundle is not used.
 */
public class FaqLauncher implements Destination {
    @Override
    public int getId() {
        return 103;
    }

    @Override
    public void open(FragmentActivity activity, Bundle data) {
        FaqActivity.start(activity);
    }
}
