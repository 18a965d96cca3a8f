/*
 * Robolectric tests that register a fake joystick with the shadow InputManager, start
 * MainActivity, open one drawer screen and read back what its views show after motion and key
 * events. start fills the shared activity and device fields, so it must run before move, press,
 * row or text. Each helper ends by advancing the main looper 200 ms, so posted UI work is done
 * before the asserts read views. Tests that change static or configuration state put it back in a
 * finally block or through Config.
 */
package ru.talnelor.gamepadtester.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.main.MainActivity;
import ru.talnelor.gamepadtester.view.AxisView;
import ru.talnelor.gamepadtester.view.stick.DeadZonesStickView;

/**
 * The axis and stick screens as MainActivity hosts them, fed by a joystick device.
 */
@RunWith(RobolectricTestRunner.class)
public class AxisScreensTest {
    /**
     * Short names for the axis ids, so the varargs of start and move read as lists of axes and of
     * axis/value pairs.
     */
    private static final int X = MotionEvent.AXIS_X, Y = MotionEvent.AXIS_Y, Z = MotionEvent.AXIS_Z, RZ = MotionEvent.AXIS_RZ;
    private MainActivity activity;
    private InputDevice device;

    /**
     * destination is a navigation menu item id, or 0 to stay on the screen the activity opens
     * with. Each axis gets a -1..1 joystick range with zero flat, fuzz and resolution, so calling
     * with no axes builds a device that has no motion ranges.
     */
    private void start(int destination, int... axes) {
        InputDeviceBuilder builder = InputDeviceBuilder.newBuilder().setId(5).setName("Pad")
                .setSources(InputDevice.SOURCE_JOYSTICK | InputDevice.SOURCE_GAMEPAD);
        for (int axis : axes) {
            builder.addMotionRange(axis, InputDevice.SOURCE_JOYSTICK, -1, 1, 0, 0, 0);
        }
        device = builder.build();
        // The device is registered before the activity is built, so it is already present when the
        // activity and its first screen start.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputManager.class)).addInputDevice(device);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (destination != 0) {
            ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(destination, 0);
        }
        idle();
    }

    private void idle() {
        // idleFor also runs tasks posted with a delay of up to 200 ms, which a plain idle() would
        // leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Sends one joystick motion with the given axis/value pairs. */
    private void move(float... axisValues) {
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        // The arguments alternate an axis id, cast back to int, and its value: move(X, 0.95f, Y,
        // -0.9f) sets AXIS_X to 0.95 and AXIS_Y to -0.9, and every other axis stays 0. An odd
        // count fails on the last i + 1.
        for (int i = 0; i < axisValues.length; i += 2) {
            coords.setAxisValue((int) axisValues[i], axisValues[i + 1]);
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[]{new MotionEvent.PointerProperties()},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1, 1, device.getId(), 0, InputDevice.SOURCE_JOYSTICK, 0);
        // The device object is attached to the event directly, so getDevice() on it returns the
        // built device with its ranges.
        shadowOf(event).setDevice(device);
        activity.dispatchGenericMotionEvent(event);
        idle();
    }

    private void press(int keyCode) {
        // Down then up makes one full press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    private String row(int container, int index) {
        // The AxisView sits inside the index-th child of the container. Its text fields are
        // private, so they are read by reflection and joined as "name value".
        AxisView view = ((ViewGroup) ((ViewGroup) activity.findViewById(container)).getChildAt(index)).findViewById(R.id.axisView);
        return ReflectionHelpers.getField(view, "nameText") + " " + ReflectionHelpers.getField(view, "textValue");
    }

    /** Whether the screen holding the given view has reached onResume. */
    private boolean screenResumed(int viewId) {
        Fragment screen = activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager().getPrimaryNavigationFragment();
        // True only once the navigation host has a primary fragment that is resumed and whose view
        // already holds viewId. This lets a caller stop at the first moment the rows exist, before
        // the looper gets to lay them out.
        return screen != null && screen.isResumed() && screen.getView().findViewById(viewId) != null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void allAxesShowsARowPerDeviceAxisWithDirectionWordsBeyondNineTenths() {
        start(R.id.nav_all_axis, X, Y, MotionEvent.AXIS_LTRIGGER);
        // 0.95 is beyond 0.9, so X gets "(Right)". -0.9 is not beyond it, so Y shows no word until
        // it moves to -0.91 and gets "(Up)".
        move(X, 0.95f, Y, -0.9f, MotionEvent.AXIS_LTRIGGER, 0.5f);

        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.llRoot)).getChildCount());
        assertEquals("AXIS_X (Right) 0.95", row(R.id.llRoot, 0));
        assertEquals("AXIS_Y -0.9", row(R.id.llRoot, 1));
        assertEquals("AXIS_LTRIGGER 0.5", row(R.id.llRoot, 2));
        move(Y, -0.91f);
        assertEquals("AXIS_Y (Up) -0.91", row(R.id.llRoot, 1));
    }

    @Test
    public void allAxesOfADeviceWithoutAxesIsEmpty() {
        start(R.id.nav_all_axis);
        // An X value arrives, but with no motion ranges there is no row to show it.
        move(X, 1f);

        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.llRoot)).getChildCount());
    }

    @Test
    public void joystickAxesDrawsNormalisedSticks() {
        start(R.id.nav_joystick_axes, X, Y, Z, RZ);
        // The stick view clamps the raw 1.5 to 1 while the row still shows 1.5. RZ drives the
        // right stick's Y and is the fourth row, after X, Y and Z.
        move(X, 1.5f, RZ, -0.95f);

        DeadZonesStickView left = activity.findViewById(R.id.leftJoystickView);
        DeadZonesStickView right = activity.findViewById(R.id.rightJoystickView);
        assertEquals(1f, left.getAxisX(), 0f);
        assertEquals(-0.95f, right.getAxisY(), 0f);
        assertEquals("AXIS_X (Right) 1.5", row(R.id.axesLayout, 0));
        assertEquals("AXIS_RZ (Up) -0.95", row(R.id.axesLayout, 3));
    }

    @Test
    public void triggersShowPercentOfTheChosenAxesAndL1ResetsTheLeftOne() {
        start(R.id.nav_triggers, Z, MotionEvent.AXIS_RX, MotionEvent.AXIS_LTRIGGER);
        // The left trigger starts on Z and the right on RX: 0.5 shows as "50 %" and 0.25 as "25
        // %". L1 then clears only the left one.
        move(Z, 0.5f, MotionEvent.AXIS_RX, 0.25f);
        assertEquals("50 %", text(R.id.leftValue));
        assertEquals("25 %", text(R.id.rightValue));

        press(KeyEvent.KEYCODE_BUTTON_L1);
        assertEquals("0 %", text(R.id.leftValue));
        assertEquals("25 %", text(R.id.rightValue));

        ((Spinner) activity.findViewById(R.id.leftSpinner)).setSelection(MotionEvent.AXIS_LTRIGGER);
        idle();
        move(Z, 0.5f, MotionEvent.AXIS_LTRIGGER, 0.75f);
        assertEquals("75 %", text(R.id.leftValue));
    }

    @Test
    @Config(qualifiers = "land")
    public void triggersInLandscapeLayOutEachTriggerInItsHalfOnce() {
        start(R.id.nav_triggers, Z);
        move(Z, 0.5f);

        assertEquals("50 %", text(R.id.leftValue));
        // Integer division rounds down to a whole hundred, for example 1077 / 100 * 100 = 1000.
        // The trigger's width must equal that.
        assertEquals(activity.findViewById(R.id.leftLayout).getWidth() / 100 * 100, activity.findViewById(R.id.leftTrigger).getWidth());
    }

    @Test
    public void deadZonesTextHoldsEachSticksSmallestDeflectionUntilAKey() {
        start(R.id.nav_joystick_dead_zones, X, Y, Z, RZ);
        move(X, 0.3f);
        // The text shows left 0.10, the smaller of the two X readings (0.3 then 0.1), and right
        // 0.40 from Z.
        move(X, 0.1f, Y, 0.2f, Z, 0.4f);
        assertEquals("Dead zone: left 0.10, right 0.40", text(R.id.deadZoneText));
        assertEquals(0.2f, ((DeadZonesStickView) activity.findViewById(R.id.leftJoystickView)).getAxisY(), 0f);

        press(KeyEvent.KEYCODE_BUTTON_A);
        assertEquals("Dead zone: left -, right -", text(R.id.deadZoneText));
    }

    @Test
    public void smoothnessTextsFollowTheSticksUntilAKey() {
        start(R.id.nav_joystick_smoothness, X, Y, Z, RZ);
        // Each text pairs the left stick with the right one. The curve is each stick's distance
        // from centre: 0.6² + 0.8² = 1 on the left and |-1| = 1 on the right, so both show 1.00.
        move(X, 0.6f, Y, 0.8f, Z, -1f);
        assertEquals("X: 0.60 / -1.00", text(R.id.smoothnessXText));
        assertEquals("Y: 0.80 / 0.00", text(R.id.smoothnessYText));
        assertEquals("Curve: 1.00 / 1.00", text(R.id.smoothnessCurveText));

        press(KeyEvent.KEYCODE_BUTTON_A);
        assertEquals("Curve: 0.00 / 0.00", text(R.id.smoothnessCurveText));
    }

    @Test
    public void leavingAnAxisScreenBeforeItsRowsAreSizedDoesNotCrash() {
        int[][] screens = {{R.id.nav_all_axis, R.id.llRoot}, {R.id.nav_joystick_axes, R.id.axesLayout}};
        // Animations turned off, so the screen's view is gone at once when it is left.
        animatorDurationScale(0f);
        try {
            for (int[] screen : screens) {
                // Starting with 0 stays on the first screen, so the navigation below can be
                // stepped one looper task at a time.
                start(0, X, Y, Z, RZ);
                NavigationView nav = activity.findViewById(R.id.nav_view);
                nav.getMenu().performIdentifierAction(screen[0], 0);
                // Tasks run one by one only until the rows exist. The screen is then left before
                // an idle gets the chance to measure them.
                while (!screenResumed(screen[1])) {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
                nav.getMenu().performIdentifierAction(R.id.nav_gamepad, 0);
                idle();
            }
        } finally {
            // The duration scale is static, so it is restored even when an assert fails.
            animatorDurationScale(1f);
        }
    }

    @Test
    public void stickViewLaidOutWithNoHeightKeepsItsTrail() {
        start(R.id.nav_joystick_axes, X, Y, Z, RZ);
        DeadZonesStickView left = activity.findViewById(R.id.leftJoystickView);
        Object trail = ReflectionHelpers.getField(left, "trailBitmap");
        // A zero-height layout must leave the same trail bitmap object in place.
        left.layout(0, 0, 100, 0);
        assertEquals(trail, ReflectionHelpers.getField(left, "trailBitmap"));
    }

    private static void animatorDurationScale(float scale) {
        // setDurationScale is not part of the public API, so it is called by reflection with an
        // explicit float parameter.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, scale));
    }
}
