package utils;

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
     * Tells the user that writing was not allowed.
     */
    public static void onPermissionDenied(Fragment fragment) {
        Toast.makeText(fragment.requireContext(), R.string.permission_write_denied, Toast.LENGTH_LONG).show();
    }
}
