/*
 * Builds the main activity and checks two things about its navigation drawer: the menu holds every
 * screen item, looked up by id, and the donate item has an action view attached.
 */
package ru.talnelor.gamepadtester.ui.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.talnelor.gamepadtester.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void drawerListsTheScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        int[] items = {R.id.nav_all_buttons, R.id.nav_gamepad, R.id.nav_all_axis, R.id.nav_joystick_dead_zones,
                R.id.nav_joystick_smoothness, R.id.nav_joystick_axes, R.id.nav_triggers, R.id.nav_keylayout,
                R.id.nav_backup, R.id.nav_connected, R.id.nav_donate};
        for (int item : items) {
            assertNotNull(menu.findItem(item));
        }
        // getActionView returns non-null only when a view was set for the item, so this check
        // fails if the donate item has lost its action layout.
        assertNotNull(menu.findItem(R.id.nav_donate).getActionView());
    }
}
