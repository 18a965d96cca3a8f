/*
 * Tests the older home activity, Main2Activity, through its card grid. Each test clicks a card,
 * drives the fragment shown in R.id.frame with key and motion events from a gamepad built in code,
 * and checks text, drawn pixels, dialogs and started intents. All helpers share the activity field
 * and pad. Every step ends by idling the main looper, so fragment transactions and redraws have
 * finished before screen() reads the current fragment. Native graphics mode lets the gamepad
 * picture be drawn into a real bitmap and sampled.
 */
package ru.talnelor.gamepadtester.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.backup.BackupFragment;
import ru.talnelor.gamepadtester.ui.editor.NewFileEditorActivity;

/**
 * The older home screen started by name, its cards and the test screens behind them, with a
 * gamepad sending keys and axes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderHomeTest {
    /**
     * The pad has id 5, vendor 0x045e and product 0x028e; the save test expects these back as
     * "Vendor_045e_Product_028e". The only axis range it declares is X on the joystick source,
     * from -1 to 1.
     */
    private final InputDevice pad = new InputDevice.Builder().setId(5).setName("Pad").setVendorId(0x045e).setProductId(0x028e)
            .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK)
            .addMotionRange(MotionEvent.AXIS_X, InputDevice.SOURCE_JOYSTICK, -1f, 1f, 0f, 0f, 0f).build();
    private Main2Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Cards and menu actions replace the fragment in the frame, so callers read it again after
     * each step instead of keeping it.
     */
    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static TextView find(View view, String text) {
        // Unlike the helper in AcMainTest, this one does not check visibility, so it can match
        // hidden text. The search is depth first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The ViewGroup test is part of the loop condition, so a leaf view simply runs zero
        // passes.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row (item_controller2) or card whose name is text. */
    private View row(String text) {
        // This assumes the label sits two levels inside the clickable row or card. If the text is
        // not found, the call throws a NullPointerException.
        return (View) find(screen().requireView(), text).getParent().getParent();
    }

    private void card(String title) {
        row(title).performClick();
        idle();
    }

    private void send(InputEvent event) {
        // The device is attached before dispatch so that any handler calling getDevice() sees the
        // pad's ids and ranges.
        shadowOf(event).setDevice(pad);
        if (event instanceof KeyEvent) {
            activity.getWindow().getDecorView().dispatchKeyEvent((KeyEvent) event);
        } else {
            activity.getWindow().getDecorView().dispatchGenericMotionEvent((MotionEvent) event);
        }
        idle();
    }

    private void key(int action, int keyCode, int scanCode) {
        long now = SystemClock.uptimeMillis();
        // The constructor arguments follow the same order as in AcMainTest, with the device id
        // taken from pad and the caller's scan code passed through.
        send(new KeyEvent(now, now, action, keyCode, 0, 0, pad.getId(), scanCode, 0, InputDevice.SOURCE_GAMEPAD));
    }

    private void axes(int[] axes, float[] values) {
        // A single pointer carries every listed axis, so several axes arrive in one ACTION_MOVE.
        // For example, testAxes sends X 0.5, RZ -0.5 and GAS 0.75 together.
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        for (int i = 0; i < axes.length; i++) {
            coords[0].setAxisValue(axes[i], values[i]);
        }
        long now = SystemClock.uptimeMillis();
        // The arguments are one pointer, meta and button state 0, precision 1 by 1, the pad's
        // device id, edge flags 0, the joystick source and flags 0. Because the source is a
        // joystick, the event is sent through dispatchGenericMotionEvent.
        send(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[]{new MotionEvent.PointerProperties()},
                coords, 0, 0, 1f, 1f, pad.getId(), 0, InputDevice.SOURCE_JOYSTICK, 0));
    }

    private void menu(int title) {
        MenuBuilder menu = (MenuBuilder) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Items are matched by their title text and not by id. performItemAction runs the item
            // just as a tap would.
            if (activity.getString(title).contentEquals(menu.getItem(i).getTitle())) {
                menu.performItemAction(menu.getItem(i), 0);
            }
        }
        idle();
    }

    private TextView value(View row) {
        return row.findViewById(R.id.controllerValue);
    }

    @Test
    public void gridShowsSixCardsAndAsksForStorageBeforeTheBackupList() {
        for (int title : new int[]{R.string.main_item_test_gamepad, R.string.main_item_test_axes, R.string.main_item_connected,
                R.string.main_item_list_devices, R.string.main_item_list_backup, R.string.main_item_list_temp}) {
            // The six cards are found by their title strings, and each one must be clickable.
            assertTrue(row(activity.getString(title)).isClickable());
        }
        card(activity.getString(R.string.main_item_list_backup));
        assertTrue(screen() instanceof MainFragment);
        // Without storage permission, the backup card leaves MainFragment in place and shows a
        // dialog. After the permission is granted, the same click switches the frame to
        // BackupFragment.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card(activity.getString(R.string.main_item_list_backup));
        assertTrue(screen() instanceof BackupFragment);
    }

    @Test
    public void testGamepadLightsTheButtonShowsTheAxisRenamesAndSaves() throws Exception {
        card(activity.getString(R.string.main_item_test_gamepad));
        menu(R.string.menu_show_gamepad_view);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 304);
        View picture = screen().requireView().findViewById(R.id.gamepadView);
        // The bitmap takes its size from the laid-out view, so the picture must have nonzero size
        // by this point or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(bitmap));
        // A is the circle at (156, 64) of the 200 wide picture.
        float scale = picture.getWidth() / 200f;
        assertEquals(ContextCompat.getColor(activity, R.color.item_button_down), bitmap.getPixel((int) (156 * scale), (int) (64 * scale)));

        axes(new int[]{MotionEvent.AXIS_X}, new float[]{0.95f});
        // An X value of 0.95 appears in the AXIS X row as the number followed by its direction.
        assertEquals("0.95 (RIGHT)", ((TextView) row("AXIS X").findViewById(R.id.controllerState)).getText().toString());

        ((ViewGroup) row("BUTTON_A")).getChildAt(1).performClick();
        // Clicking the second child of the BUTTON_A row opens the rename list. Item 3 in that list
        // gives BUTTON_X, as the next assertion shows.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        idle();
        assertEquals(activity.getString(R.string.text_name_new, "BUTTON_X"), value(row("BUTTON_A")).getText().toString());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission is granted before saving. Saving starts the editor with vid_pid and text
        // extras, and the text keeps the old mapping commented out above the new one.
        menu(R.string.menu_save);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewFileEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("Vendor_045e_Product_028e", editor.getStringExtra("vid_pid"));
        assertTrue(editor.getStringExtra("text").contains("# key 304 BUTTON_A\nkey 304 BUTTON_X\n"));
    }

    @Test
    public void remapScreenCapturesAKeyAndRenamesItsRow() {
        card(activity.getString(R.string.main_item_test_gamepad));
        // A is pressed before the remap screen opens. The capture screen then takes B with scan
        // code 305 and shows it as its name plus key code 97.
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 304);
        menu(R.string.menu_remap_button);
        Fragment capture = screen();
        assertTrue(capture instanceof ru.talnelor.gamepadtester.remap.RemapFragment);

        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B, 305);
        assertEquals("BUTTON_B (97)", ((TextView) capture.requireView().findViewById(R.id.buttonTextView)).getText().toString());
        ((Spinner) capture.requireView().findViewById(R.id.buttonsSpinner)).setSelection(4);
        idle();
        capture.requireView().findViewById(R.id.button).performClick();
        idle();
        // Two RemapFragment classes exist in different packages, so the fully qualified names tell
        // the capture screen apart from the tester list it returns to.
        assertTrue(screen() instanceof ru.talnelor.gamepadtester.screens.tester.keys.RemapFragment);
        assertEquals(activity.getString(R.string.text_name_new, "BUTTON_Y"), value(row("BUTTON_B")).getText().toString());
    }

    @Test
    public void testAxesMovesTheSticksAndShowsTheAxisRows() {
        card(activity.getString(R.string.main_item_test_axes));
        // All three axes go in one event. X moves the left stick's x, RZ moves the right stick's
        // y, and GAS appears as "0.75" in its own row.
        axes(new int[]{MotionEvent.AXIS_X, MotionEvent.AXIS_RZ, MotionEvent.AXIS_GAS}, new float[]{0.5f, -0.5f, 0.75f});
        ru.talnelor.gamepadtester.view.StickView left = screen().requireView().findViewById(R.id.stickLeft);
        ru.talnelor.gamepadtester.view.StickView right = screen().requireView().findViewById(R.id.stickRight);
        assertEquals(0.5f, left.axisX, 0f);
        assertEquals(-0.5f, right.axisY, 0f);
        // The parent of the GAS label is the row that also holds tvAxisValue.
        View gas = (View) find(screen().requireView(), "GAS").getParent();
        assertEquals("0.75", ((TextView) gas.findViewById(R.id.tvAxisValue)).getText().toString());
    }

    @Test
    public void connectedShowsTheInputDevices() throws Exception {
        card(activity.getString(R.string.main_item_connected));
        // This reads the same file on the host that runs the test. An empty file means the screen
        // should show the list_empty string, and either way the text must not be empty.
        String devices = new String(Files.readAllBytes(new File("/proc/bus/input/devices").toPath()), StandardCharsets.UTF_8);
        TextView text = screen().requireView().findViewById(R.id.editText);
        assertEquals(devices.isEmpty() ? activity.getString(R.string.list_empty) : devices, text.getText().toString());
        assertNotEquals(0, text.length());
    }
}
