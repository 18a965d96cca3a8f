package ru.talnelor.gamepadtester.screens.tester.keys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.main.Main2Activity;

@RunWith(RobolectricTestRunner.class)
public class TesterExploreTest {
    static final int ID = 7;

    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text); if (t != null) return t; }
        return null;
    }
    public static void dump(View v, String ind) {
        String s = v.getClass().getSimpleName() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.getVisibility()!=View.VISIBLE?" (hidden)":"");
        System.out.println(ind + s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void explore() throws Exception {
        InputDevice dev = new InputDevice.Builder().setId(ID).setName("Pad").setVendorId(0x45e).setProductId(0x28e)
                .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK)
                .addMotionRange(MotionEvent.AXIS_X, InputDevice.SOURCE_JOYSTICK, -1f, 1f, 0f, 0f, 0f).build();
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(activity.getSystemService(InputManager.class)).addInputDevice(dev);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        ((View) find(root, "Test gamepad").getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        System.out.println("FRAG " + f);
        long now = SystemClock.uptimeMillis();
        System.out.println("DEV " + InputDevice.getDevice(ID) + " ids " + java.util.Arrays.toString(InputDevice.getDeviceIds()));
        KeyEvent ke = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, ID, 304, 0, InputDevice.SOURCE_GAMEPAD);
        shadowOf(ke).setDevice(dev);
        activity.dispatchKeyEvent(ke);
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords()};
        pc[0].setAxisValue(MotionEvent.AXIS_X, 0.95f);
        MotionEvent me = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, pp, pc, 0, 0, 1f, 1f, ID, 0, InputDevice.SOURCE_JOYSTICK, 0);
        shadowOf(me).setDevice(dev);
        activity.dispatchGenericMotionEvent(me);
        shadowOf(Looper.getMainLooper()).idle();
        Object doc = field(f.requireView().findViewById(R.id.gamepadView), "document");
        java.util.Map<?,?> els = (java.util.Map<?,?>) field(doc, "elements");
        Object a = els.get("A");
        System.out.println("A lit " + (field(a, "paint") == field(a, "highlightPaint")) + " right lit " + (field(els.get("right"), "paint") == field(els.get("right"), "highlightPaint")));
        View v = f.requireView();
        ru.talnelor.gamepadtester.ui.keylayout.DeviceInfoViewModel dvm = ru.talnelor.gamepadtester.ui.keylayout.DeviceInfoViewModel.getInstance(activity);
        System.out.println("INFO id=" + dvm.deviceInfo.id + " name=" + dvm.deviceInfo.name + " keyevdev=" + new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, ID, 304, 0, InputDevice.SOURCE_GAMEPAD).getDeviceId() + " g=" + InputDevice.getDevice(ID));
        System.out.println("LOG " + ((TextView) v.findViewById(R.id.tvLog)).getText());
        TextView axisRowName = find(v, "AXIS X");
        System.out.println("AXIS X row: " + axisRowName + " vis " + ((View) axisRowName.getParent().getParent()).getVisibility());
        dump((View) axisRowName.getParent().getParent(), "  ");
        // rename: click the bottom part of BUTTON_A row
        TextView aName = find(v, "BUTTON_A");
        View rowRoot = (View) aName.getParent().getParent();
        ((ViewGroup) rowRoot).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + " showing " + (d != null && d.isShowing()));
        androidx.appcompat.app.AlertDialog ad = (androidx.appcompat.app.AlertDialog) d;
        ad.getListView().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        dump(rowRoot, "  ");
        // remap via menu
        org.robolectric.fakes.RoboMenuItem mi = null;
        android.view.Menu menu = shadowOf(activity).getOptionsMenu();
        System.out.println("MENU " + menu);
        for (int i = 0; menu != null && i < menu.size(); i++) System.out.println(" item " + menu.getItem(i).getTitle());
        ((androidx.appcompat.view.menu.MenuItemImpl) menu.getItem(1)).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment cap = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        System.out.println("CAP " + cap);
        KeyEvent kb = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B, 0, 0, ID, 305, 0, InputDevice.SOURCE_GAMEPAD);
        shadowOf(kb).setDevice(dev);
        activity.dispatchKeyEvent(kb);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.Spinner) cap.requireView().findViewById(R.id.buttonsSpinner)).setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        dump(cap.requireView(), "C ");
        cap.requireView().findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment back = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        System.out.println("BACK " + back);
        dump((View) find(back.requireView(), "BUTTON_B").getParent().getParent(), "B ");
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu = shadowOf(activity).getOptionsMenu();
        ((androidx.appcompat.view.menu.MenuItemImpl) menu.getItem(0)).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + (next == null ? "" : next.getExtras().keySet() + "\n" + next.getStringExtra("vid_pid") + "\n" + next.getStringExtra("text")));
    }

    static Object field(Object o, String name) throws Exception {
        Class<?> c = o.getClass();
        while (c != null) { try { java.lang.reflect.Field fl = c.getDeclaredField(name); fl.setAccessible(true); return fl.get(o);} catch (NoSuchFieldException e) { c = c.getSuperclass(); } }
        throw new NoSuchFieldException(name);
    }
}
