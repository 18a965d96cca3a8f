/*
 * Helps a fragment with storage permissions. It can send the user to the all-files access settings
 * page for this package, or show a long toast when writing was refused.
 */
package utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ru.talnelor.gamepadtester.R;

/**
 * What the screens do about storage permissions.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * Opens the system screen that grants this app access to all files.
     */
    public static void requestStorageAccess(Fragment fragment) {
        // The package: uri opens this app's own page. requireContext throws if the fragment is
        // detached.
        fragment.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + fragment.requireContext().getPackageName())));
    }

    /**
     * Tells the user that writing was not allowed.
     */
    public static void onPermissionDenied(Fragment fragment) {
        Toast.makeText(fragment.requireContext(), R.string.permission_write_denied, Toast.LENGTH_LONG).show();
    }
}
