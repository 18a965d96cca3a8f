package ru.talnelor.gamepadtester.ui.editor;

import android.os.Bundle;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.permission.PermissionHelper;

/**
 * Класс для редактора конфигурационных файлов, запрашивающий разрешение на запись
 */

public abstract class AbstractPermissionEditorActivity<T extends AbstractEditorViewModel> extends AbstractEditorActivity<T> implements PermissionHelper.PermissionGrantedListener, PermissionHelper.PermissionDeniedListener {

    private PermissionHelper permissionHelper;

    /**
     * Runs on every onCreate, including recreation. Both callbacks are empty, so the editor opens
     * whether or not the permission is granted.
     */
    private void requestStoragePermission() {

        PermissionHelper.PermissionDialogConfig config = new PermissionHelper.PermissionDialogConfig();
        config.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        config.allowText = getString(R.string.permission_button_allow);
        config.closeText = getString(R.string.permission_button_close);
        config.settingsText = getString(R.string.permission_button_settings);
        config.title = getString(R.string.permission_write);
        config.rationale = getString(R.string.permission_write_rationale);
        config.grantedListener = this;
        config.deniedListener = this;

        permissionHelper = PermissionHelper.create(this, config);
        permissionHelper.request();
    }

    @Override
    public void onGranted(PermissionHelper permissionHelper) {
    }

    @Override
    public void onDenied(PermissionHelper permissionHelper) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts only after the base class has finished its own setup.
        requestStoragePermission();
    }
}
