/*
 * Navigation destination with id 106 that opens LumiereFullscreenActivity from the given activity;
 * the Bundle argument is not used.
 */
package ru.talnelor.gamepadtester.uilumiere.launchers;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ru.talnelor.navigation.Destination;
import ru.talnelor.gamepadtester.uilumiere.play.LumiereFullscreenActivity;

public class FullscreenLauncher implements Destination {
    @Override
    public int getId() {
        return 106;
    }

    @Override
    public void open(FragmentActivity activity, Bundle data) {
        LumiereFullscreenActivity.start(activity);
    }
}
