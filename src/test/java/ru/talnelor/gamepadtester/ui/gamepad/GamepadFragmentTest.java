/*
 * Tests the gamepad screen by feeding synthetic key and joystick motion events through
 * MainActivity's dispatch methods, each tagged with a Robolectric input device. The drawn state is
 * then read out of private view fields by reflection. A part counts as lit when its paint field
 * holds the view's pressedPaint object, and the sticks keep axisX and axisY floats. Further tests
 * parse single SVG tags with a pull parser to check path bounds and rect corner radii. They also
 * check that an SvgDocument with nothing bound takes input without throwing. Every dispatch is
 * followed by draining the main looper.
 */
package ru.talnelor.gamepadtester.ui.gamepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowInputEvent;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.gamepad.view.svg.PathShape;
import ru.talnelor.gamepadtester.gamepad.view.svg.RectShape;
import ru.talnelor.gamepadtester.gamepad.view.svg.SvgDocument;
import ru.talnelor.gamepadtester.ui.main.MainActivity;
import ru.talnelor.gamepadtester.view.trigger.ProgressView;

/**
 * The gamepad screen as MainActivity shows it from the drawer, fed by a joystick device.
 */
@RunWith(RobolectricTestRunner.class)
public class GamepadFragmentTest {
    private MainActivity activity;
    private InputDevice device;

    @Before
    public void openGamepadFromDrawer() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Attached to every event through its shadow so the dispatched events report this device.
        device = ShadowInputDevice.makeInputDeviceNamed("Test gamepad");
        NavigationView navView = activity.findViewById(R.id.nav_view);
        navView.getMenu().performIdentifierAction(R.id.nav_gamepad, 0);
        idle();
    }

    @Test
    public void keysLightTheirPartsAndAxesMoveSticksAndTriggers() {
        // All four axes travel in one motion event; the right stick's Y value comes from AXIS_RZ.
        assertTrue(move(MotionEvent.AXIS_X, 0.5f, MotionEvent.AXIS_Y, -0.25f, MotionEvent.AXIS_RZ, 0.3f,
                MotionEvent.AXIS_LTRIGGER, 0.75f));
        assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));

        assertTrue(lit(view(R.id.faceButtonsView), "aPaint"));
        assertFalse(lit(view(R.id.faceButtonsView), "bPaint"));
        assertTrue(lit(view(R.id.dpadView), "upPaint"));
        TextView indicator = view(R.id.keyIndicatorView);
        assertTrue(indicator.isPressed());
        assertEquals(KeyEvent.keyCodeToString(KeyEvent.KEYCODE_DPAD_UP), indicator.getText().toString());
        // Compared with a zero delta, so in-range values must pass through unchanged.
        assertEquals(0.5f, axis(R.id.leftStickView, "axisX"), 0f);
        assertEquals(-0.25f, axis(R.id.leftStickView, "axisY"), 0f);
        assertEquals(0.3f, axis(R.id.rightStickView, "axisY"), 0f);
        assertEquals(0.75f, ProgressView.getProgress(view(R.id.leftTriggerView)), 0f);

        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
        // The trigger also returns to 0 because a fresh PointerCoords leaves every axis other than
        // AXIS_X at zero.
        move(MotionEvent.AXIS_X, 0f);
        assertFalse(lit(view(R.id.faceButtonsView), "aPaint"));
        assertFalse(lit(view(R.id.dpadView), "upPaint"));
        assertFalse(indicator.isPressed());
        assertEquals(0f, axis(R.id.leftStickView, "axisX"), 0f);
        assertEquals(0f, ProgressView.getProgress(view(R.id.leftTriggerView)), 0f);
    }

    @Test
    public void sticksAreClampedAndHatPressesDpadOnlyPastHalf() {
        // An X of 3 is clamped to 1. HAT_X 0.4 is below half, so right stays dark, while HAT_Y -1
        // lights up.
        move(MotionEvent.AXIS_X, 3f, MotionEvent.AXIS_HAT_X, 0.4f, MotionEvent.AXIS_HAT_Y, -1f);
        assertEquals(1f, axis(R.id.leftStickView, "axisX"), 0f);
        assertFalse(lit(view(R.id.dpadView), "rightPaint"));
        assertTrue(lit(view(R.id.dpadView), "upPaint"));

        // This event carries HAT_Y 0, so up goes dark as right lights at 0.6.
        move(MotionEvent.AXIS_HAT_X, 0.6f);
        assertTrue(lit(view(R.id.dpadView), "rightPaint"));
        assertFalse(lit(view(R.id.dpadView), "upPaint"));
    }

    @Test
    public void unmappedKeyGoesOnToTheActivity() {
        // False means the screen did not consume BUTTON_C, yet the indicator still shows its name.
        assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_C));
        assertEquals(KeyEvent.keyCodeToString(KeyEvent.KEYCODE_BUTTON_C), this.<TextView>view(R.id.keyIndicatorView).getText().toString());
    }

    @Test
    public void svgPathsReadTheirLastCommandAndArcsEndAtTheirTarget() throws Exception {
        // The bounds of the built Path show where the segments end: h and v are relative moves,
        // and z closes back to the start.
        assertEquals(new RectF(0, 0, 10, 10), pathBounds("M0,0 h10 v10 z"));
        assertEquals(new RectF(0, 0, 10, 0), pathBounds("M0,0 h10"));
        // a relative arc is one quadratic curve through (target x - radius, target y) to the target
        assertEquals(new RectF(20, 0, 30, 0), pathBounds("M20,0 a5,5,0,0,1,10,0 Z"));
        // Moving left by 10 from x 20 makes the curve pass through x 5 (target 10 minus radius 5),
        // which widens the bounds to 5..20.
        assertEquals(new RectF(5, 0, 20, 0), pathBounds("M20,0 a5,5,0,0,1-10,0 Z"));
    }

    @Test
    public void svgRectGivenOnlyRxRoundsItsCornersBothWays() throws Exception {
        RectShape rect = RectShape.fromXml(svgTag("<rect x=\"0\" y=\"0\" width=\"100\" height=\"50\" rx=\"10\"/>"));
        // With only rx given, ry takes the same 10.
        assertEquals(10f, rect.ry, 0f);
    }

    @Test
    public void svgDocumentWithNothingBoundIgnoresKeysAndAxes() {
        SvgDocument document = new SvgDocument();
        document.press(KeyEvent.KEYCODE_BUTTON_A);
        document.release(KeyEvent.KEYCODE_BUTTON_A);
        // A move event with no axes set; the test passes as long as none of the three calls
        // throws.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0);
        document.onMotion(event);
        event.recycle();
    }

    private static XmlPullParser svgTag(String tag) throws Exception {
        XmlPullParser xml = Xml.newPullParser();
        xml.setInput(new StringReader(tag));
        // Moves the parser onto the start tag so fromXml can read its attributes straight away.
        xml.nextTag();
        return xml;
    }

    private static RectF pathBounds(String data) throws Exception {
        RectF bounds = new RectF();
        // Reads the private "path" field of the shape. computeBounds with exact set to true fits
        // the curve itself rather than its control points.
        ReflectionHelpers.<Path>getField(PathShape.fromXml(svgTag("<path d=\"" + data + "\"/>")), "path").computeBounds(bounds, true);
        return bounds;
    }

    private boolean key(int action, int keyCode) {
        long now = SystemClock.uptimeMillis();
        // Built with the device id and the gamepad source so it looks like controller input.
        KeyEvent event = new KeyEvent(now, now, action, keyCode, 0, 0, device.getId(), 0, 0,
                InputDevice.SOURCE_GAMEPAD);
        Shadow.<ShadowInputEvent>extract(event).setDevice(device);
        boolean handled = activity.dispatchKeyEvent(event);
        idle();
        return handled;
    }

    /** Axis id and value pairs of one joystick motion. */
    private boolean move(float... axesAndValues) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        // Even positions hold axis ids, cast from float, and odd positions hold their values.
        for (int i = 0; i < axesAndValues.length; i += 2) {
            coords.setAxisValue((int) axesAndValues[i], axesAndValues[i + 1]);
        }
        long now = SystemClock.uptimeMillis();
        // One pointer with the joystick source, the kind of event dispatchGenericMotionEvent
        // routes to the stick and trigger views.
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[] {properties}, new MotionEvent.PointerCoords[] {coords},
                0, 0, 1f, 1f, device.getId(), 0, InputDevice.SOURCE_JOYSTICK, 0);
        Shadow.<ShadowInputEvent>extract(event).setDevice(device);
        boolean handled = activity.dispatchGenericMotionEvent(event);
        idle();
        return handled;
    }

    private static boolean lit(View view, String partPaint) {
        Object pressedPaint = ReflectionHelpers.getField(view, "pressedPaint");
        // Compares references, not equality, so a part counts as lit only while it is drawn with
        // the shared pressedPaint object.
        return ReflectionHelpers.getField(view, partPaint) == pressedPaint;
    }

    private float axis(int stickId, String field) {
        return ReflectionHelpers.<Float>getField(view(stickId), field);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V view(int id) {
        return (V) activity.findViewById(id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
