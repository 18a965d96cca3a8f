/*
 * Builds display text for a gamepad from a GamepadInfo: a short vendor and product key, and a
 * multi-line description whose labels come from the app's string resources. Both methods reuse one
 * static StringBuilder, clear it first and return a new String built from it.
 */
package ru.talnelor.gamepadtester.info;

import android.app.Application;
import android.content.res.Resources;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.files.GamepadInfo;

public final class GamepadInfoFormatter {
    public static final GamepadInfoFormatter INSTANCE = new GamepadInfoFormatter();
    /**
     * Shared by both methods; setLength(0) at the start of each drops any text left from the
     * previous call.
     */
    private static final StringBuilder builder = new StringBuilder();

    private GamepadInfoFormatter() {
    }

    public final String getDeviceKey(GamepadInfo gamepadInfo) {
        builder.setLength(0);
        // Example: vendorId 1118 and productId 654 give "Vendor_1118_Product_654".
        builder.append("Vendor_").append(gamepadInfo.vendorId).append("_Product_").append(gamepadInfo.productId);
        return builder.toString();
    }

    public final String getDeviceDescription(GamepadInfo gamepadInfo) {
        builder.setLength(0);
        // Labels are looked up through the application's Resources, so they follow the app's
        // current configuration.
        Application application = App.getInstance();
        Resources resources = application.getResources();
        // An id of 0 means no device information is available
        if (gamepadInfo.id == 0) {
            builder.append("id: ").append("?").append("\n")
                    .append(resources.getString(R.string.device_name_unknown)).append("\n")
                    .append(resources.getString(R.string.device_vid_pid_unknown)).append("\n")
                    .append(resources.getString(R.string.device_mic_unknown)).append("\n")
                    .append(resources.getString(R.string.device_vibration_unknown)).append("\n")
                    .append(resources.getString(R.string.device_vibration_control_unknown));
        } else {
            // The VID/PID line repeats the getDeviceKey format inline, because calling
            // getDeviceKey here would clear the shared builder partway through. The mic and
            // vibration-control lines each pick one of three strings: "not supported" whenever the
            // support flag is false, whatever the found flag says, and otherwise "found" or "not
            // found"; plain vibration has only found or not found.
            builder.append("id: ").append(gamepadInfo.id).append("\n")
                    .append(resources.getString(R.string.device_name)).append(" ").append(gamepadInfo.name).append("\n")
                    .append(resources.getString(R.string.device_vid_pid)).append(" ").append("Vendor_").append(gamepadInfo.vendorId).append("_Product_").append(gamepadInfo.productId).append("\n")
                    .append(resources.getString(gamepadInfo.micSupported ? (gamepadInfo.micFound ? R.string.device_mic_support_found : R.string.device_mic_support_not_found) : R.string.device_mic_not_support))
                    .append("\n")
                    .append(resources.getString(gamepadInfo.vibrationFound ? R.string.device_vibration_found : R.string.device_vibration_not_found))
                    .append("\n")
                    .append(resources.getString(gamepadInfo.vibrationControlSupported ? (gamepadInfo.vibrationControlFound ? R.string.device_vibration_control_support_found : R.string.device_vibration_control_support_not_found) : R.string.device_vibration_control_not_support));
        }
        return builder.toString();
    }
}
