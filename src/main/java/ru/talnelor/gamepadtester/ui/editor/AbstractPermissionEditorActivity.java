/*
 * Editor activity base that asks for external-storage write permission as soon as it is created.
 * onCreate runs the superclass setup first and then requestStoragePermission. That method builds
 * PermissionHelper options for WRITE_EXTERNAL_STORAGE, with button labels and messages from string
 * resources, registers this activity as both granted and retry listener, and starts the request.
 */
package ru.talnelor.gamepadtester.ui.editor;

import android.Manifest;
import android.os.Bundle;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.permissions.PermissionHelper;

/**
 * Класс для редактора конфигурационных файлов, запрашивающий разрешение на запись
 */

public abstract class AbstractPermissionEditorActivity<T extends EditorBaseActivity> extends AbstractEditorActivity<T> implements PermissionHelper.GrantedListener, PermissionHelper.RetryListener {

    /**
     * Keeps the helper created by the latest request, so it stays reachable after requestAll
     * returns.
     */
    private PermissionHelper permissionHelper;

    private void requestStoragePermission() {

        PermissionHelper.PermissionOptions config = new PermissionHelper.PermissionOptions();
        config.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        config.okLabel = getString(R.string.permission_button_allow);
        config.retryLabel = getString(R.string.permission_button_close);
        config.settingsLabel = getString(R.string.permission_button_settings);
        config.deniedMessage = getString(R.string.permission_write);
        config.rationaleMessage = getString(R.string.permission_write_rationale);
        config.grantedListener = this;
        config.retryListener = this;

        // The options must be complete before create is called, since the helper is built from
        // them and then asked for every configured permission.
        permissionHelper = PermissionHelper.create(this, config);
        permissionHelper.requestAll();
    }

    @Override
    public void onGranted(PermissionHelper permissionHelper) {
    }

    @Override
    public void onRetry(PermissionHelper permissionHelper) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the activity is set up before the permission dialogs
        // are shown.
        requestStoragePermission();
    }
}
