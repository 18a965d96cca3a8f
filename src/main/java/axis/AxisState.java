/*
 * Keeps the live state of one controller axis for a row on screen. It exposes three observables
 * that a row binding watches, and holds a shared KeyBinding whose scan code it overwrites. Each
 * motion event passed to update refreshes the axis id text and the value text, and, once the stick
 * moves, the row's visibility. Bindings redraw through the observables.
 */
package axis;

import android.view.InputDevice;
import android.view.MotionEvent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import ru.talnelor.gamepadtester.keys.KeyBinding;

/**
 * One axis row of the all buttons screen around the KeyBinding the key layout text is built from:
 * the axis id the device reports ("axis 0x00"), the last value, and whether the row is shown yet.
 */
public final class AxisState {
    /**
     * Shared with the key layout text, so the scan code written in update is seen wherever this
     * KeyBinding is used.
     */
    private final KeyBinding axis;
    /**
     * A MotionEvent axis constant such as AXIS_X. It is used both to look up the device's motion
     * range and to read the value.
     */
    private final int axisCode;
    private final ObservableField<String> descriptionText = new ObservableField<>("");
    private final ObservableField<String> valueText = new ObservableField<>("");
    /**
     * Starts false and is only ever set to true here, so a row stays shown after its axis returns
     * to rest.
     */
    private final ObservableBoolean visible = new ObservableBoolean(false);

    public AxisState(KeyBinding axis, int axisCode) {
        this.axis = axis;
        this.axisCode = axisCode;
    }

    public int getAxisCode() {
        return axisCode;
    }

    public KeyBinding getAxis() {
        return axis;
    }

    public ObservableField<String> getDescriptionText() {
        return descriptionText;
    }

    public ObservableField<String> getValueText() {
        return valueText;
    }

    public ObservableBoolean getVisible() {
        return visible;
    }

    /**
     * Takes this axis from a motion event: the axis id of the device's motion range becomes the
     * scan code, values at or beyond ±0.9 of X/HAT_X and Y/HAT_Y get a direction, and the row is
     * shown once the value leaves ±0.01.
     */
    public void update(MotionEvent event) {
        InputDevice device = event.getDevice();
        // A null device, or a device that reports no range for this axis, leads to the "axis ?"
        // branch.
        InputDevice.MotionRange motionRange = device != null ? device.getMotionRange(axisCode) : null;
        if (motionRange != null) {
            int axisId = motionRange.getAxis();
            String hex = Integer.toHexString(axisId);
            // Pads a single hex digit to two: axis 0 gives "0" and then "axis 0x00", and 15 gives
            // "axis 0x0f". Two-digit values stay as they are, so 16 gives "axis 0x10".
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            axis.scanCode = axisId;
            descriptionText.set("axis 0x" + hex);
        } else {
            descriptionText.set("axis ?");
        }
        float value = event.getAxisValue(axisCode);
        boolean horizontal = axisCode == MotionEvent.AXIS_X || axisCode == MotionEvent.AXIS_HAT_X;
        boolean vertical = axisCode == MotionEvent.AXIS_Y || axisCode == MotionEvent.AXIS_HAT_Y;
        String text = String.valueOf(value);
        // Only X/HAT_X and Y/HAT_Y get a direction. AXIS_X at 0.95 shows "0.95 (RIGHT)" and AXIS_Y
        // at -1.0 shows "-1.0 (UP)". A value of 0.5, or any value on another axis, shows the bare
        // number.
        if (value >= 0.9 && (horizontal || vertical)) {
            text += horizontal ? " (RIGHT)" : " (DOWN)";
        } else if (value <= -0.9 && (horizontal || vertical)) {
            text += horizontal ? " (LEFT)" : " (UP)";
        }
        valueText.set(text);
        // Values within ±0.01 count as resting and leave visibility unchanged, so a centred axis
        // reading 0.005 does not reveal the row.
        if (value > 0.01 || value < -0.01) {
            visible.set(true);
        }
    }
}
