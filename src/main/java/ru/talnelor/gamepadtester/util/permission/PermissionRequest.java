/*
 * Wraps a fixed set of runtime permissions. It can check whether all of them are granted, request
 * them with one of two request codes depending on whether this is a retry, and open this app's
 * details settings for a result under a third code. The caller uses these codes to match the
 * result callbacks. Each public method throws if it is passed a null argument.
 */
package ru.talnelor.gamepadtester.util.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequest {

    /**
     * The request codes are 1111 for the first request, 1112 for a retry and 1113 for the settings
     * screen, and every instance uses them.
     */
    private static final int REQUEST_CODE_DEFAULT;
    private static final int REQUEST_CODE_RETRY;
    private static final int REQUEST_CODE_SETTINGS;

    private final String[] permissions;

    private int requestCode;
    private int retryRequestCode;
    private int settingsRequestCode;

    static {
        REQUEST_CODE_DEFAULT = 1111;
        REQUEST_CODE_RETRY = 1112;
        REQUEST_CODE_SETTINGS = 1113;
    }

    /**
     * A shared, stateless checker that every instance delegates to.
     */
    public static final PermissionChecker CHECKER = new PermissionChecker(null);

    public static final class PermissionChecker {

        private PermissionChecker() {}

        /**
         * The marker argument is ignored, and this constructor just calls the private one.
         */
        public PermissionChecker(DefaultConstructorMarker marker) {
            this();
        }

        public boolean isGranted(Context context, String permission) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(permission, "permission");
            // Any result other than PERMISSION_GRANTED counts as not granted.
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }

        public boolean areAllGranted(Context context, String[] permissions) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(permissions, "permissionsArray");
            // The loop stops at the first permission that is not granted. An empty array returns
            // true.
            for (String permission : permissions) {
                if (!isGranted(context, permission)) {
                    return false;
                }
            }
            return true;
        }

    }

    public PermissionRequest(String... permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        this.permissions = permissions;
        requestCode = REQUEST_CODE_DEFAULT;
        retryRequestCode = REQUEST_CODE_RETRY;
        settingsRequestCode = REQUEST_CODE_SETTINGS;
        // Per-permission flags, all initially not granted
        int length = permissions.length;
        Boolean[] grantedFlags = new Boolean[length];
        for (int index = 0; index < length; index++) {
            grantedFlags[index] = Boolean.FALSE;
        }
    }

    public boolean arePermissionsGranted(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return CHECKER.areAllGranted(activity, permissions);
    }

    public void openAppSettings(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The "package:" URI with this app's package name opens this app's own details screen.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        // The result arrives in the activity's result callback with code 1113.
        activity.startActivityForResult(intent, settingsRequestCode);
    }

    public void requestPermissions(FragmentActivity activity, boolean isRetrying) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A retry uses code 1112 and a first request uses 1111, so the permission result callback
        // can tell the two apart.
        ActivityCompat.requestPermissions(activity, permissions, isRetrying ? retryRequestCode : requestCode);
    }
}
