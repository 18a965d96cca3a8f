/*
 * Gives FileListFragment the BackupListFragment from files/lists as its view model class, with the
 * same devices title that DevicesListFragment shows.
 */
package ru.talnelor.gamepadtester.ui.listfiles;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.files.lists.BackupListFragment;

/**
 * The system layouts through the files/lists view model; a row's sheet deletes it or backs it up.
 */
public class SystemListFragment extends FileListFragment {
    public SystemListFragment() {
        super(BackupListFragment.class, R.string.main_item_list_devices);
    }
}
