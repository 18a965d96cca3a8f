package ru.talnelor.gamepadtester.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.talnelor.gamepadtester.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void drawerListsTheScreensAndShowDialogEventShowsItsDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        int[] items = {R.id.nav_all_buttons, R.id.nav_gamepad, R.id.nav_all_axis, R.id.nav_joystick_dead_zones,
                R.id.nav_joystick_smoothness, R.id.nav_joystick_axes, R.id.nav_triggers, R.id.nav_keylayout,
                R.id.nav_backup, R.id.nav_connected, R.id.nav_donate};
        for (int item : items) {
            assertNotNull(menu.findItem(item));
        }
        assertNotNull(menu.findItem(R.id.nav_donate).getActionView());

        activity.getViewModel().showDialog("Title", "Message");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(MainState.Dialog.INSTANCE, activity.getViewModel().getState());

        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(MainState.Idle.INSTANCE, activity.getViewModel().getState());
    }
}
