/*
 * Gives FileListFragment the BackupViewModel class and the backup list title. All row handling
 * comes from the parent class.
 */
package ru.talnelor.gamepadtester.ui.listfiles;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.arch.viewmodels.BackupViewModel;

/**
 * The backup files; a row's sheet deletes or restores it into the system folder.
 */
public class BackupListFragment extends FileListFragment {
    public BackupListFragment() {
        super(BackupViewModel.class, R.string.main_item_list_backup);
    }
}
