/*
 * Robolectric tests that start MainActivity on its default all-buttons screen and push gamepad key
 * and axis events into the window, then read the texts the current screen shows. Each event or
 * menu helper idles the main looper, so fragments and dialogs settle before the asserts run.
 * screen() returns the current navigation destination, which lets tests check where a menu action
 * led. Shown text is gathered depth first from visible views, and tests look for rows with
 * contains.
 */
package ru.talnelor.gamepadtester.ui.all_buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.keys.KeyBinding;
import ru.talnelor.gamepadtester.ui.all_buttons.remap.RemapFragment;
import ru.talnelor.gamepadtester.ui.all_buttons.save.SaveFragment;
import ru.talnelor.gamepadtester.ui.main.MainActivity;

/**
 * The all buttons screen as the app starts on it, with a gamepad sending keys and axes.
 */
@RunWith(RobolectricTestRunner.class)
public class AllButtonsFragmentTest {
    /**
     * The pad is never added to the InputManager. send attaches it to each event through the
     * shadow instead. It has one joystick range, on AXIS_X.
     */
    private final InputDevice pad = new InputDevice.Builder().setId(5).setName("Pad").setVendorId(0x045e).setProductId(0x028e)
            .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK)
            .addMotionRange(MotionEvent.AXIS_X, InputDevice.SOURCE_JOYSTICK, -1f, 1f, 0f, 0f, 0f).build();
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void idle() {
        // idle() runs only tasks that are due now, not ones posted with a delay.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Events from the gamepad, as the system hands them to the activity's window. */
    private void send(InputEvent event) {
        shadowOf(event).setDevice(pad);
        // Events go to the decor view and travel down the window's view tree, rather than straight
        // to the activity.
        View window = activity.getWindow().getDecorView();
        if (event instanceof KeyEvent) {
            window.dispatchKeyEvent((KeyEvent) event);
        } else {
            window.dispatchGenericMotionEvent((MotionEvent) event);
        }
    }

    private void key(int keyCode, int scanCode) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // The scan code is passed on: BUTTON_A with key code 96 and scan code 304 shows as
            // "BUTTON_A (96) 304".
            send(new KeyEvent(now, now, action, keyCode, 0, 0, pad.getId(), scanCode, 0, InputDevice.SOURCE_GAMEPAD));
        }
        idle();
    }

    private void axisX(float value) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        coords[0].setAxisValue(MotionEvent.AXIS_X, value);
        long now = SystemClock.uptimeMillis();
        send(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, properties, coords, 0, 0, 1f, 1f, pad.getId(), 0,
                InputDevice.SOURCE_JOYSTICK, 0));
        idle();
    }

    private void menu(int title) {
        MenuBuilder menu = (MenuBuilder) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Items are matched by their title text, not by id. Every matching item is performed,
            // and nothing happens if none matches.
            if (activity.getString(title).contentEquals(item.getTitle())) {
                menu.performItemAction(item, 0);
            }
        }
        idle();
    }

    /** The texts the view shows, each followed by a space. */
    private static String shown(View view) {
        StringBuilder text = new StringBuilder();
        // An invisible group is skipped with all its children. Views that are neither TextView nor
        // ViewGroup add nothing, so an empty screen gives "".
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    @Test
    public void keysAndAxisGetRowsAndIgnoredAxisStaysStill() {
        key(KeyEvent.KEYCODE_BUTTON_A, 304);
        key(KeyEvent.KEYCODE_BUTTON_B, 305);
        axisX(0.5f);
        String rows = shown(screen().requireView());
        assertTrue(rows, rows.contains("BUTTON_A (96) 304"));
        assertTrue(rows, rows.contains("BUTTON_B (97) 305"));
        assertTrue(rows, rows.contains("AXIS X axis 0x00 0.5"));

        // Once axes are ignored, the -1 move must leave the X row at its earlier 0.5.
        menu(R.string.menu_ignore_axis);
        axisX(-1f);
        rows = shown(screen().requireView());
        assertTrue(rows, rows.contains("AXIS X axis 0x00 0.5"));
    }

    @Test
    public void keyCapturedOnTheRemapScreenGetsTheNewName() {
        key(KeyEvent.KEYCODE_BUTTON_A, 304);
        key(KeyEvent.KEYCODE_BUTTON_B, 305);
        menu(R.string.menu_remap_button);
        View remap = ((RemapFragment) screen()).requireView();
        // With the remap screen open, the next press is captured there instead of adding a row.
        key(KeyEvent.KEYCODE_BUTTON_A, 304);
        assertEquals("BUTTON_A (96)", ((TextView) remap.findViewById(R.id.buttonView)).getText().toString());
        ((Spinner) remap.findViewById(R.id.spinner)).setSelection(4);
        idle();
        remap.findViewById(R.id.button).performClick();
        idle();

        String rows = shown(((AllButtonsFragment) screen()).requireView());
        assertTrue(rows, rows.contains("BUTTON_A (96) 304 New name: " + KeyBinding.buttonNames[4]));
    }

    private void enterFileName(String name) {
        menu(R.string.menu_save);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void layoutIsSavedIntoTheChosenFolderUnderAGivenNameOnly() throws Exception {
        // Write permission is granted up front, so the save path is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        key(KeyEvent.KEYCODE_BUTTON_A, 304);
        menu(R.string.menu_save);
        assertTrue(screen() instanceof SaveFragment);
        menu(R.string.menu_folder);
        AlertDialog folders = (AlertDialog) ShadowDialog.getLatestDialog();
        // The file is later looked for in the temp directory, so list position 2 is expected to
        // choose that folder.
        folders.getListView().performItemClick(null, 2, 2);
        idle();

        File file = new File(App.getInstance().getFileManager().getTempDir(), "pad.kl");
        // An empty name must open an error dialog and write nothing.
        enterFileName("");
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.save_dialog_error_name), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        assertFalse(file.exists());
        error.dismiss();
        enterFileName("pad");
        // Saving can finish off the main thread, so this polls up to 100 times at 20 ms (about 2
        // s) while the save screen is still showing.
        for (int i = 0; i < 100 && screen() instanceof SaveFragment; i++) {
            Thread.sleep(20);
            idle();
        }
        // The saved layout holds the pressed key as its own line: key, scan code 304, then the
        // name.
        assertTrue(Files.readString(file.toPath()).contains("\nkey 304 BUTTON_A\n"));
        assertTrue(screen() instanceof AllButtonsFragment);
    }
}
