/*
 * Backup file list built on BaseFileFragment with a RestoreListPresenter view model. Besides the
 * base streams, it observes viewModel.getEvents() for per-file results. Code 999 removes a row and
 * confirms, 998 shows the delete-error dialog, 997 asks for confirmation and 996 opens the entry
 * in the file editor. The confirmation reuses 997 as its request code, and createDialog turns it
 * into a warning dialog whose delete button calls deleteSelected. Other request codes fall back to
 * the base dialogs.
 */
package ru.talnelor.gamepadtester.backup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.ConfirmDialogFragment;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.ui.editor.FileEditorActivity;
import ru.talnelor.gamepadtester.util.OptionsBuilder;
import ru.talnelor.gamepadtester.view.sheet.RecyclerSheet;
import ru.talnelor.gamepadtester.ui.keylayout.RestoreListPresenter;

public class BackupFragment
        extends BaseFileFragment<RestoreListPresenter>
        implements RecyclerSheet.AdapterProvider, ConfirmDialogFragment.ConfirmListener {

    /**
     * The base show replaces R.id.frame with this new instance and adds it to the back stack, so
     * Back returns to the previous screen.
     */
    public static void show(FragmentActivity activity) {
        BaseFileFragment.show(activity, new BackupFragment());
    }


    @Override
    public String getTitle() {
        return getString(R.string.main_item_list_backup);
    }


    @Override
    protected void initViewModel() {
        viewModel = new ViewModelProvider(this).get(RestoreListPresenter.class);
    }


    @Override
    public RecyclerView.Adapter createAdapter(RecyclerSheet sheet) {
        return viewModel.createAdapter(sheet);
    }


    private Observer<OptionsBuilder> eventObserver = new Observer<OptionsBuilder>() {
        @Override
        public void onChanged(OptionsBuilder result) {
            // Null is the cleared state written after each event, so it is skipped rather than
            // handled twice.
            if (result == null) return;

            switch (result.first) {
            case 999:
                // Remove the deleted file from the list
                binding.recyclerView.recyclerView.getAdapter().notifyItemRemoved(result.second);
                showSuccess(getString(R.string.message_file_delete_ok));
                break;

            case 998:
                showDeleteError();
                break;

            case 997:
                // Ask to confirm the deletion
                ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                // The request code is the event code itself, so ConfirmDialogFragment later asks
                // createDialog for id 997. result.label is inserted into the message.
                dialog.setRequestCode(result.first);
                dialog.setMessage(getString(R.string.dialog_delete, result.label));
                dialog.setListener(getParentFragmentManager());
                dialog.show(requireActivity());
                break;

            case 996:
                // Any payload that is not a FileEntry, null included, is ignored and no editor
                // opens.
                if (result.payload != null
                        && result.payload instanceof FileEntry) {
                    FileEntry entry = (FileEntry) result.payload;
                    FileEditorActivity.start(getActivity(), getTitle(), entry.path);
                }
                break;
            }

            // LiveData redelivers its last value to new observers. Resetting to null stops a
            // recreated view from replaying a delete or an open.
            viewModel.getEvents().setValue(null);
        }
    };


    @Override
    public android.app.Dialog createDialog(int id, ConfirmDialogFragment dialogFragment) {
        if (id == 997) {
            MaterialAlertDialogBuilder builder =
                    new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogWarning);
            builder.setTitle(R.string.dialog_delete_title);
            builder.setMessage(dialogFragment.getMessage());
            // The delete runs only on the positive button, so cancelling the dialog leaves the
            // file untouched.
            builder.setPositiveButton(R.string.menu_bottom_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    viewModel.deleteSelected();
                }
            });
            return builder.create();
        }

        // Ids 101 to 106 get their content from the base class.
        return super.createDialog(id, dialogFragment);
    }


    @Override
    public android.view.View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        android.view.View view = super.onCreateView(
                inflater,
                container,
                savedInstanceState
        );

        // Registered after super.onCreateView, which has already called initViewModel, so
        // viewModel is set. The view lifecycle removes the observer when the view is destroyed.
        viewModel.getEvents().observe(getViewLifecycleOwner(), eventObserver);

        return view;
    }
}
