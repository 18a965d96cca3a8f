/*
 * Checks how the main tester activity is wired to input. A gamepad is registered with the shadow
 * InputManager, and a key event from it must be consumed by dispatchKeyEvent and then show its
 * scan code in a row of the remap fragment. After the activity is destroyed, it must not remain
 * among the input-device listeners held by the platform's global input manager. find walks the
 * decor view tree depth first, and matches only text views that are shown.
 */
package ru.talnelor.gamepadtester.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.screens.tester.keys.RemapFragment;

@RunWith(RobolectricTestRunner.class)
public class AcMainTest {
    private static TextView find(View view, String text) {
        // Hidden views are skipped, so a matching text in a view that is gone or off screen is
        // never returned. contentEquals compares the CharSequence without turning it into a String
        // first.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void gamepadKeyReachesTheTesterThroughTheDispatcher() {
        // Id 7 links this device to the key event built below, which carries the same device id.
        InputDevice pad = new InputDevice.Builder().setId(7).setName("Pad").setVendorId(0x45e).setProductId(0x28e)
                .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build();
        AcMain activity = Robolectric.buildActivity(AcMain.class).setup().get();
        // The device is added only after setup. Idling the looper afterwards delivers any
        // device-change callbacks before the fragment in R.id.frame is checked.
        shadowOf(activity.getSystemService(InputManager.class)).addInputDevice(pad);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof RemapFragment);

        long now = SystemClock.uptimeMillis();
        // The arguments are down time, event time, ACTION_DOWN, BUTTON_A, repeat 0, meta 0, device
        // id 7, scan code 304, flags 0 and the gamepad source. The scan code 304 is the value the
        // row is expected to display.
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 7, 304, 0, InputDevice.SOURCE_GAMEPAD);
        // Attaching the InputDevice makes getDevice() on this event return pad.
        shadowOf(down).setDevice(pad);
        assertTrue(activity.dispatchKeyEvent(down));
        shadowOf(Looper.getMainLooper()).idle();
        // the tester's row of BUTTON_A shows the scan code the key came with
        String scanCode = activity.getString(R.string.scancode, "304");
        assertEquals(scanCode, find(activity.getWindow().getDecorView(), scanCode).getText().toString());
    }

    @Test
    public void destroyedTesterNoLongerListensForDevices() throws Exception {
        ActivityController<AcMain> controller = Robolectric.buildActivity(AcMain.class).setup();
        AcMain activity = controller.get();
        controller.destroy();
        // The platform's private listener list is read by reflection. Each entry wraps a listener
        // in its mListener field, so the loop checks that the destroyed activity is not wrapped by
        // any entry.
        Object manager = ReflectionHelpers.callStaticMethod(Class.forName("android.hardware.input.InputManagerGlobal"), "getInstance");
        for (Object delegate : ReflectionHelpers.<List<?>>getField(manager, "mInputDeviceListeners")) {
            assertNotSame(activity, ReflectionHelpers.getField(delegate, "mListener"));
        }
    }
}
