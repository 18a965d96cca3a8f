/*
 * Navigation destination with id 105 that opens LumiereListActivity from the given activity; the
 * Bundle argument is not used.
 */
package ru.talnelor.gamepadtester.uilumiere.launchers;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ru.talnelor.navigation.Destination;
import ru.talnelor.gamepadtester.uilumiere.LumiereListActivity;

public class ListLauncher implements Destination {
    @Override
    public int getId() {
        return 105;
    }

    @Override
    public void open(FragmentActivity activity, Bundle data) {
        LumiereListActivity.start(activity);
    }
}
