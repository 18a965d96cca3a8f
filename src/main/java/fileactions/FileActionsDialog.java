/*
 * Shows a titled list of two actions and reports the pick to the view model, which this dialog and
 * the activity both reach through ViewModelProvider on the activity.
 */
package fileactions;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import ru.talnelor.gamepadtester.R;

/**
 * The actions for one file: rename or delete. The choice goes to the activity's
 * FileActionsViewModel.
 */
public class FileActionsDialog extends DialogFragment {

    public void show(FragmentManager manager) {
        show(manager, "file_actions");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Scoped to the activity, so the title and position the caller set before showing are read
        // here.
        FileActionsViewModel viewModel = new ViewModelProvider(requireActivity()).get(FileActionsViewModel.class);
        CharSequence[] actions = {getString(R.string.menu_rename), getString(R.string.menu_remove)};
        return new AlertDialog.Builder(requireActivity())
                .setTitle(viewModel.getTitle())
                .setItems(actions, (dialog, which) -> {
                    // Index 0 is the first item, rename; any other index deletes.
                    if (which == 0) {
                        viewModel.rename();
                    } else {
                        viewModel.delete();
                    }
                })
                .create();
    }
}
