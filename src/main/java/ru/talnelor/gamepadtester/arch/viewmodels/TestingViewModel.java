/*
 * Holds the bindings collected while a device is tested, plus a recording flag, and renders the
 * bindings as key layout text. exportConfig writes optional comment lines for the device name and
 * id, then one section each for key, axis and keyboard bindings. Each section starts with a
 * comment header and is followed by a blank line. toggleRecording sets recording to the opposite
 * of its current value.
 */
package ru.talnelor.gamepadtester.arch.viewmodels;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import ru.talnelor.common.Logger;
import ru.talnelor.gamepadtester.data.keys.KeyBinding;

public class TestingViewModel extends ViewModel {

    private static final String TAG = TestingViewModel.class.getSimpleName();

    /**
     * Assigned from outside; while null, its section holds only the header line.
     */
    public List<KeyBinding> keyBindings;
    public List<KeyBinding> axisBindings;
    public MutableLiveData<Boolean> recording = new MutableLiveData<>();
    public List<KeyBinding> keyboardBindings = new ArrayList<>();

    public TestingViewModel() {
        recording.b(true);
    }

    public String exportConfig(String name, String idString) {

        StringBuilder sb = new StringBuilder();

        if (name != null && name.length() > 0) {
            sb.append("# Device name: ").append(name).append("\n");
        }

        if (idString != null && idString.length() > 0) {
            sb.append("# Device id  : ").append(idString).append("\n");
        }

        sb.append("\n");

        sb.append("# key <scancode> <action_button>\n");

        if (keyBindings != null && keyBindings.size() > 0) {
            for (KeyBinding keyBinding : keyBindings) {

                // Key bindings with a scan code of 0 or below are left out.
                if (keyBinding.scanCode <= 0) continue;

                String actionName = keyBinding.actionName;

                // When overrideName is set it replaces actionName in the output.
                if (keyBinding.overrideName != null) {
                    actionName = keyBinding.overrideName;
                }

                // For example, scanCode 304 with actionName BUTTON_A gives the line "key 304
                // BUTTON_A".
                sb.append("key ").append(keyBinding.scanCode).append(" ")
                    .append(actionName).append("\n");
            }
        }

        sb.append("\n");

        sb.append("# axis <scancode> <axis_name>\n");

        if (axisBindings != null && axisBindings.size() > 0) {
            for (KeyBinding keyBinding : axisBindings) {

                String hex = "";

                // Axis scan codes are written in hex and padded to two digits: 0 gives 00, 10
                // gives 0a, 17 gives 11. Negative codes are skipped, but 0 is kept, unlike in the
                // key section.
                if (keyBinding.scanCode >= 0) {
                    hex = Integer.toHexString(keyBinding.scanCode);
                    if (hex.length() == 1) {
                        hex = "0" + hex; // pad to two hex digits
                    }
                } else {
                    continue;
                }

                try {
                    // When actionName has at least two space-separated words only the second is
                    // written, otherwise the first: "Left X" gives X. A null actionName throws
                    // here; the exception is logged and that binding is left out.
                    String[] parts = keyBinding.actionName.split(" ");
                    String actionName = parts.length >= 2 ? parts[1] : parts[0];

                    sb.append("axis ").append(hex).append(" ")
                        .append(actionName).append("\n");

                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Logger.instance.put("tag", TAG);
                    Logger.instance.log(e);
                }
            }
        }

        sb.append("\n");

        sb.append("# keyboard\n");
        sb.append("# key <scancode> <action_button>\n");

        // Keyboard bindings have no scan-code filter, so 0 and negative codes are written too.
        if (keyboardBindings != null && keyboardBindings.size() > 0) {

            for (KeyBinding keyBinding : keyboardBindings) {

                String actionName = keyBinding.actionName;

                if (keyBinding.overrideName != null) {
                    actionName = keyBinding.overrideName;
                }

                sb.append("key ").append(keyBinding.scanCode).append(" ")
                    .append(actionName).append("\n");
            }
        }

        return (sb.toString());
    }

    public void toggleRecording() {
        recording.a(!recording.getValue());
    }
}
