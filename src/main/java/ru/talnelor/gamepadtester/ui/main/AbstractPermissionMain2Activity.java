/*
 * Sets up one permission request, for writing to external storage, when the activity is created,
 * and passes the system's permission and activity results to a PermissionHelper. Subclasses call
 * isPermissionGranted and requestPermission. They can override the empty onGranted and onRetry
 * callbacks to react. Both public methods use the helper built in onCreate, so they must not be
 * called before it.
 */
package ru.talnelor.gamepadtester.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.permissions.PermissionHelper;
import ru.talnelor.gamepadtester.view.KeyListenerActivity;

public abstract class AbstractPermissionMain2Activity extends KeyListenerActivity implements PermissionHelper.GrantedListener, PermissionHelper.RetryListener {
    /**
     * Stays null until initPermissions runs from onCreate.
     */
    private PermissionHelper permissionHelper;

    private void initPermissions() {
        PermissionHelper.PermissionOptions options = new PermissionHelper.PermissionOptions();
        // Only one permission is set, and isPermissionGranted reads it back as element 0 of the
        // helper's permission array.
        options.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        options.okLabel = getString(R.string.permission_button_allow);
        options.retryLabel = getString(R.string.permission_button_close);
        options.settingsLabel = getString(R.string.permission_button_settings);
        options.deniedMessage = getString(R.string.permission_write);
        options.rationaleMessage = getString(R.string.permission_write_rationale);
        // The activity takes both the grant and retry callbacks itself, and the empty bodies below
        // leave the reaction to subclasses.
        options.grantedListener = this;
        options.retryListener = this;
        permissionHelper = PermissionHelper.create(this, options);
    }

    @Override
    public void onGranted(PermissionHelper permissionHelper) {

    }

    @Override
    public void onRetry(PermissionHelper permissionHelper) {

    }

    public boolean isPermissionGranted() {
        // Asks the system about the permission stored in the helper's options rather than
        // repeating the constant.
        return PermissionHelper.isGranted(this, permissionHelper.options.permissions[0]);
    }

    public void requestPermission() {
        permissionHelper.requestAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result before the base class handles it.
        permissionHelper.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the helper exists before any request or result callback
        // can reach this activity.
        initPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Gives the helper the permission dialog's answer first and then passes it on to the base
        // class.
        permissionHelper.onPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
