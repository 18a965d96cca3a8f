/*
 * Gives FileListFragment RenameListFragment as its view model class and the backup list title, so
 * it shows the same heading as BackupListFragment.
 */
package ru.talnelor.gamepadtester.ui.listfiles;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.files.lists.RenameListFragment;

/**
 * The backup files through the files/lists view model; a row's sheet deletes or restores it into
 * the system folder.
 */
public class RestoreListFragment extends FileListFragment {
    public RestoreListFragment() {
        super(RenameListFragment.class, R.string.main_item_list_backup);
    }
}
