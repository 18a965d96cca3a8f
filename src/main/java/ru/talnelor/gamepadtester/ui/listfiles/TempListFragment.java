/*
 * Gives FileListFragment the TempViewModel class and the temporary list title. Results and dialogs
 * are handled by the parent class.
 */
package ru.talnelor.gamepadtester.ui.listfiles;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.arch.viewmodels.TempViewModel;

/**
 * The temporary files; a row's sheet deletes it or installs it as the system layout (use this kl).
 */
public class TempListFragment extends FileListFragment {
    public TempListFragment() {
        super(TempViewModel.class, R.string.main_item_list_temp);
    }
}
