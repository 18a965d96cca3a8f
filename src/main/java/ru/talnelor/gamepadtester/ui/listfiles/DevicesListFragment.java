/*
 * Gives FileListFragment the DevicesViewModel class and the devices list title. Its 301
 * confirmation backs files up through DevicesViewModel.
 */
package ru.talnelor.gamepadtester.ui.listfiles;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.arch.viewmodels.DevicesViewModel;

/**
 * The system key layouts; a row's sheet deletes it or backs it up.
 */
public class DevicesListFragment extends FileListFragment {
    public DevicesListFragment() {
        super(DevicesViewModel.class, R.string.main_item_list_devices);
    }
}
