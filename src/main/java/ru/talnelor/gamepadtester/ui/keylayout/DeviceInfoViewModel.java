/*
 * Holds what is known about the gamepad under test and is shared per activity through
 * ViewModelProvider. deviceInfo is the dispatcher's own GamepadInfo object, so the setters write
 * InputDevice data into the object the dispatcher holds. buildConfig turns the key, axis and
 * keyboard mapping lists into key layout text. The button colours are read from resources when the
 * model is constructed.
 */
package ru.talnelor.gamepadtester.ui.keylayout;

import android.app.Application;
import android.os.Build;
import android.os.Vibrator;
import android.view.InputDevice;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.core.InputDispatcher;
import ru.talnelor.gamepadtester.files.GamepadInfo;
import ru.talnelor.gamepadtester.keys.KeyBinding;
import ru.talnelor.gamepadtester.ui.items.ObservableFlagHolder;
import ru.talnelor.gamepadtester.util.ColorUtils;

public class DeviceInfoViewModel extends AndroidViewModel {

    /**
     * This tag is written as a log value when an axis label cannot be read.
     */
    private static final String TAG = "c";
    public final ObservableFlagHolder flags = new ObservableFlagHolder();
    public boolean flagEnabled;
    public List<KeyBinding> keyMappings;
    public List<KeyBinding> axisMappings;
    public List<KeyBinding> keyboardMappings = new ArrayList<>();
    public final InputDispatcher inputDispatcher = App.getInstance().getInputDispatcher();
    public final GamepadInfo deviceInfo;
    public int greenColor = 0xFF00FF00;
    public int whiteColor = 0xFFFFFFFF;

    /**
     * Every fragment of the same activity gets the same instance, because the provider is scoped
     * to that activity.
     */
    public static DeviceInfoViewModel getInstance(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(DeviceInfoViewModel.class);
    }

    public boolean hasDeviceName() {
        // setDeviceName stores "?" for a missing or blank name, so that value counts as no name
        // here.
        return deviceInfo.name != null && !"?".equals(deviceInfo.name);
    }

    public DeviceInfoViewModel(Application app) {
        super(app);
        App.getInstance().getSettingsStore();
        deviceInfo = inputDispatcher.gamepadInfo;

        // These resource colours replace the green and white defaults.
        this.greenColor = ContextCompat.getColor(app, R.color.item_button_down);
        this.whiteColor = ContextCompat.getColor(app, R.color.item_button_up);
    }

    /**
     * Builds text with header comments and then sections for keys, axes and keyboard. For example,
     * a key with scanCode 304, label BUTTON_A and hint BUTTON_X gives "# key 304 BUTTON_A" and
     * then "key 304 BUTTON_X". Without a hint the same key gives only "key 304 BUTTON_A". Null or
     * empty lists leave just the section headers.
     */
    public String buildConfig(String deviceName, String userNote) {
        StringBuilder sb = new StringBuilder();
        if (deviceName != null && deviceName.length() > 0) {
            sb.append("# Device name: ").append(deviceName).append("\n");
        }
        if (userNote != null && userNote.length() > 0) {
            sb.append("# Device id  : ").append(userNote).append("\n");
        }

        sb.append("\n").append("# key <scancode> <action_button>\n");
        if (keyMappings != null && keyMappings.size() > 0) {
            for (KeyBinding binding : keyMappings) {
                // Scan codes of 0 or below are skipped for keys, while the axis section below
                // accepts 0.
                if (binding.scanCode > 0) {
                    String keyName = binding.label;
                    if (null != binding.hint) {
                        // Keep the original name as a comment and map to the hint
                        sb.append("# key ").append(binding.scanCode).append(" ");
                        sb.append(binding.label).append("\n");
                        sb.append("key ").append(binding.scanCode).append(" ");
                        sb.append(binding.hint).append("\n");
                    } else {
                        sb.append("key ").append(binding.scanCode).append(" ");
                        sb.append(keyName).append("\n");
                    }
                }
            }
        }
        sb.append("\n").append("# axis <scancode> <axis_name>\n");
        if (axisMappings != null && axisMappings.size() > 0) {
            for (KeyBinding binding : axisMappings) {
                if (binding.scanCode  >= 0) {
                    // The code is written in hex, padded to two digits and given a 0x prefix. For
                    // example, 1 becomes "1", then "01", then "0x01", and 16 becomes "0x10".
                    // toHexString never returns a 0x prefix itself, so the prefix is always added.
                    String scanCode = Integer.toHexString(binding.scanCode);
                    if (scanCode.length() == 1) {
                        scanCode = "0" + scanCode;
                    }
                    if (!scanCode.startsWith("0x")) {
                        scanCode = "0x" + scanCode;
                    }
                    try {
                        // Only the second word of the label is written. A label "Axis X" gives
                        // "X", and a one-word label is used whole. A null label throws, and that
                        // axis line is skipped after the error is logged.
                        String[] parts = binding.label.split(" ");
                        String label = parts.length >= 2 ? parts[1] : parts[0];
                        sb.append("axis ").append(scanCode).append(" ").append(label).append("\n");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        ColorUtils.sLogger.log("tag", TAG);
                        ColorUtils.sLogger.logException(e);
                    }
                }
            }
        }

        sb.append("\n").append("# keyboard").append("\n");
        sb.append("# key <scancode> <action_button>").append("\n");
        if (keyboardMappings != null && keyboardMappings.size() > 0) {
            for (KeyBinding binding : keyboardMappings) {
                // Keyboard entries are not filtered by scan code. A hint simply replaces the
                // label, with no commented line for the original name.
                String keyName = binding.label;
                if (null != binding.hint) {
                    keyName = binding.hint;
                }
                sb.append("key ").append(binding.scanCode).append(" ");
                sb.append(keyName).append("\n");
            }
        }

        return sb.toString();
    }

    public void toggleFlag() {
        boolean enabled = flags.enabled.get();
        flags.enabled.set(!enabled);
    }

    public void setDeviceId(InputDevice device) {
        deviceInfo.id = device.getId();
    }

    public void setDeviceName(InputDevice device) {
        // The name is trimmed. A null or empty name becomes "?", which hasDeviceName treats as
        // absent.
        deviceInfo.name = device.getName();

        if (deviceInfo.name != null) {
            deviceInfo.name = deviceInfo.name.trim();
        }

        if (deviceInfo.name == null || deviceInfo.name.length() == 0) {
            deviceInfo.name = "?";
        }
    }

    public void setVendorProduct(InputDevice device) {
        deviceInfo.vendorId = ColorUtils.toPaddedHex(device.getVendorId());
        deviceInfo.productId = ColorUtils.toPaddedHex(device.getProductId());
    }

    public void setMicrophoneInfo(InputDevice device) {
        // InputDevice.hasMicrophone exists from API 23. Below that, micSupported false means not
        // checked, not that the device has no microphone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deviceInfo.micSupported = true;
            deviceInfo.micFound = device.hasMicrophone();
        } else {
            deviceInfo.micSupported = false;
            deviceInfo.micFound = false;
        }
    }

    public void setVibrationInfo(InputDevice device) {
        Vibrator vibrator = device.getVibrator();
        if (vibrator != null) {
            deviceInfo.vibrationFound = vibrator.hasVibrator();
        } else {
            deviceInfo.vibrationFound = false;
        }

        // Vibrator.hasAmplitudeControl exists from API 26, and vibrationControlSupported records
        // whether it was queried. hasVibrator is read on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceInfo.vibrationControlSupported = true;
            // A null vibrator gives false even when the API level allows the query.
            deviceInfo.vibrationControlFound = (vibrator != null && vibrator.hasAmplitudeControl());
        } else {
            deviceInfo.vibrationControlSupported = false;
            deviceInfo.vibrationControlFound = false;
        }
    }
}
