/*
 * Drives an Android runtime-permission flow. handleRequest checks the permissions and reports them
 * granted, shows the denied dialog, or asks the system for them. onPermissionsResult then routes
 * the system's answer to the granted or rationale listener. The listeners that create installs
 * turn a first refusal into a denied dialog and a second refusal into a rationale dialog that
 * offers app settings. openAppSettings sends the user to settings, and onActivityResult restarts
 * the request on return. The helper acts on results only when the host passes them to
 * onPermissionsResult and onActivityResult.
 */
package ru.talnelor.gamepadtester.appresources.permissions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public class PermissionHelper implements PreferenceManager.OnActivityResultListener {
    private static final String TAG = "a";

    public interface GrantedListener {
        void onGranted(PermissionHelper helper);
    }

    public interface RationaleListener {
        void onRationale(PermissionHelper helper, boolean isFinal);
    }

    public interface RetryListener {
        void onRetry(PermissionHelper helper);
    }

    public interface DeniedListener {
        void onDenied(PermissionHelper helper);
    }

    /**
     * Must be set before any request, because the no-argument constructor leaves it null.
     */
    public FragmentActivity activity;

    public PermissionOptions options;

    protected GrantedListener grantedListener = null;
    protected RationaleListener rationaleListener = null;
    protected DeniedListener deniedListener = null;

    public PermissionHelper() {
        this.options = new PermissionOptions();
    }

    public PermissionHelper(FragmentActivity activity) {
        this();
        this.activity = activity;
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean allGrantedResults(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The three request codes must differ from each other, since the result handlers use them to
     * tell a first request, a repeat request and a return from settings apart.
     */
    public static class PermissionOptions {
        public int requestCode = 770;
        public int rationaleRequestCode = 771;
        public int settingsRequestCode = 772;

        // rationale
        public String rationaleMessage;

        // settings
        public String settingsLabel;

        // ok
        public String okLabel;

        // denied
        public String deniedMessage;

        // retry
        public RetryListener retryListener = null;
        public String retryLabel;

        public GrantedListener grantedListener = null;

        /**
         * requestAll, requestPermissions and the return from settings all read this array;
         * requestAll needs it non-null because PermissionRequest reads its length.
         */
        public String[] permissions;

        public PermissionOptions() {

        }

        public void setPermission(String permission) {
            this.permissions = new String[] { permission };
        }
    }

    /**
     * Parallel arrays: granted[i] holds the check result for permissions[i].
     */
    public static class PermissionRequest {
        public boolean[] granted;
        public String[] permissions;

        public PermissionRequest(String[] permissions) {
            this.permissions = permissions;
            granted = new boolean[permissions.length];
        }

        /**
         * Returns this, so createRequest can build and check in one expression.
         */
        public PermissionRequest checkAll(Context context) {
            for (int i = 0; i < permissions.length; i++) {
                granted[i] = isGranted(context, permissions[i]);
            }
            return this;
        }

        public boolean allGranted() {
            for (boolean permissionGranted : granted) {
                if (!permissionGranted) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * The listeners installed here read helper.options when they fire, so replacing options later
     * still takes effect.
     */
    public static PermissionHelper create(FragmentActivity activity, PermissionOptions options) {

        PermissionHelper helper = new PermissionHelper(activity);
        helper.options = options;

        helper.setGrantedListener(new GrantedListener() {
            @Override
            public void onGranted(PermissionHelper helper) {
                if (helper.options.grantedListener != null) {
                    helper.options.grantedListener.onGranted(helper);
                }
            }
        });

        helper.setRationaleListener(new RationaleListener() {
            @Override
            public void onRationale(PermissionHelper helper, boolean isFinal) {
                // isFinal is false after a refusal of the first system request (requestCode) and
                // true after a refusal of the repeat request (rationaleRequestCode).
                if (!isFinal) {
                    helper.onDeniedInternal();
                } else  {
                    AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
                    builder.setMessage(helper.options.rationaleMessage);
                    builder.setPositiveButton(helper.options.okLabel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The repeat request uses rationaleRequestCode, so a second refusal
                            // arrives here with isFinal true.
                            helper.requestPermissions();
                        }
                    });
                    builder.setNeutralButton(helper.options.settingsLabel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            helper.openAppSettings();
                        }
                    });
                    builder.setNegativeButton(helper.options.retryLabel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (helper.options.retryListener != null) {
                                helper.options.retryListener.onRetry(helper);
                            }
                        }
                    });
                    // Without a cancel, the user must pick a button, so the flow always continues
                    // through one of the handlers.
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        });

        helper.setDeniedListener(new DeniedListener() {
            @Override
            public void onDenied(PermissionHelper helper) {
                AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
                builder.setMessage(helper.options.deniedMessage);
                // Worked flow: the first request, sent with code 770, is denied, so this dialog
                // shows; OK repeats it with 771, and another denial opens the rationale dialog
                // instead.
                builder.setPositiveButton(helper.options.okLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        helper.requestPermissions();
                    }
                });
                builder.setNegativeButton(helper.options.retryLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no retryListener set, this button only dismisses the dialog.
                        if (helper.options.retryListener != null) {
                            helper.options.retryListener.onRetry(helper);
                        }
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
            }
        });

        return helper;
    }

    protected void requestPermissions() {
        ActivityCompat.requestPermissions(activity, options.permissions, options.rationaleRequestCode);
    }

    public void setRationaleListener(RationaleListener listener) {
        this.rationaleListener = listener;
    }

    public void setGrantedListener(GrantedListener listener) {
        this.grantedListener = listener;
    }

    public void setDeniedListener(DeniedListener listener) {
        this.deniedListener = listener;
    }

    public static PermissionRequest createRequest(Context context, String[] permissions) {
        return new PermissionRequest(permissions).checkAll(context);
    }

    public void handleRequest(PermissionRequest request) {
        // An empty permissions array counts as all granted and goes straight to the granted
        // listener.
        if (!request.allGranted()) {
            for (int i = 0; i < request.granted.length; i++) {
                // Only the first missing permission decides the action, and break ensures at most
                // one dialog or one system request per call.
                if (!request.granted[i]) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, request.permissions[i])) {
                        onDeniedInternal();
                    } else {
                        // The whole array is requested again, including permissions that are
                        // already granted.
                        ActivityCompat.requestPermissions(activity, request.permissions, options.requestCode);
                    }
                    break;
                }
            }
        } else {
            if (grantedListener != null) {
                grantedListener.onGranted(this);
            }
        }
    }

    public void request(String[] permissions) {
        // Stores the array so that later repeat requests and the return from settings ask for the
        // same permissions.
        options.permissions = permissions;
        handleRequest(createRequest(activity, permissions));
    }

    public boolean onPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        boolean handled = true;
        if (requestCode == options.requestCode || requestCode == options.rationaleRequestCode) {
            // An empty result means the request was cancelled: nothing was granted.
            if (grantResults.length > 0 && allGrantedResults(grantResults)) {
                if (grantedListener != null) {
                    grantedListener.onGranted(this);
                }
            }
            else {
                if (rationaleListener != null) {
                    rationaleListener.onRationale(this, requestCode == options.rationaleRequestCode);
                }
            }
        }
        else {
            // Other codes return false, so the host can pass the result on to other handlers.
            handled = false;
        }
        return handled;
    }

    protected void onDeniedInternal() {
        if (deniedListener != null) {
            deniedListener.onDenied(this);
        }
    }

    public void requestAll() {
        handleRequest(createRequest(activity, options.permissions));
    }

    public void openAppSettings() {
        Intent settingsIntent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));

        // The result of this launch is recognised in onActivityResult by settingsRequestCode.
        activity.startActivityForResult(settingsIntent, options.settingsRequestCode);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        // resultCode is ignored: returning from settings always rechecks the permissions through
        // request, so a change the user made there is picked up.
        if (requestCode == options.settingsRequestCode) {
            request(options.permissions);
            handled = true;
        }
        return handled;
    }
}
