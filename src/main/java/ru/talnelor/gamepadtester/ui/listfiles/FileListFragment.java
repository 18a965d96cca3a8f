/*
 * The shared screen behind the file list pages. Each subclass names its ListViewModel class and
 * its title. This class makes the view model, observes its restoreResult and answers each code
 * with an action, a dialog or a message. Confirmation dialogs are built again in createDialog from
 * their code, and their positive button calls back into the view model. Each result is reset to
 * null once handled, so it is acted on once even when the view is made again and observes anew.
 */
package ru.talnelor.gamepadtester.ui.listfiles;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.ConfirmDialogFragment;
import ru.talnelor.gamepadtester.arch.viewmodels.DevicesViewModel;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.ui.editor.FileEditorActivity;
import ru.talnelor.gamepadtester.util.OptionsBuilder;
import ru.talnelor.gamepadtester.view.sheet.RecyclerSheet;

/**
 * Screen of one list view model (arch/viewmodels or files/lists): answers the codes it posts on
 * restoreResult (996 open, 997 confirm delete, 998 delete error, 999 row removed, 200/201 backup
 * made or not, 301 ask to replace the backup) and gives the row sheet its menu.
 */
public abstract class FileListFragment extends AbstractListFragment
        implements RecyclerSheet.AdapterProvider, ConfirmDialogFragment.ConfirmListener {

    /**
     * Supplied by each subclass. getViewModel makes an instance of this class on first use.
     */
    private final Class<? extends ListViewModel> viewModelClass;
    private final int titleRes;

    /**
     * Package-private, so only the subclasses in this package choose a view model and a title.
     */
    FileListFragment(Class<? extends ListViewModel> viewModelClass, int titleRes) {
        this.viewModelClass = viewModelClass;
        this.titleRes = titleRes;
    }

    private final Observer<OptionsBuilder> restoreObserver = new Observer<OptionsBuilder>() {
        @Override
        public void onChanged(OptionsBuilder result) {
            // Null is the value written after each handled result, so it means there is nothing to
            // do.
            if (result == null) {
                return;
            }
            switch (result.first) {
                case 996:
                    // The payload here is a FileEntry. Its path opens in FileEditorActivity under
                    // this screen's title.
                    FileEditorActivity.start(getActivity(), getScreenTitle(), ((FileEntry) result.payload).path);
                    break;
                case 997:
                case 301:
                    // The payload is the chosen file's name; createDialog builds the dialog by code.
                    ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                    // The code travels with the dialog, so createDialog can choose the title, the
                    // button and the action when it builds the dialog.
                    dialog.setCode(result.first);
                    // The payload is passed as the format argument, so the message names the file.
                    // 997 uses the delete text and 301 the text asking to replace.
                    dialog.setMessage(getString(result.first == 997 ? R.string.dialog_delete : R.string.message_file_exists_replace, result.payload));
                    dialog.setListener(getParentFragmentManager());
                    dialog.show(requireActivity());
                    break;
                case 998:
                    showDeleteError();
                    break;
                case 999:
                    // result.second is the position of the removed row. notifyItemRemoved updates
                    // only that row and does not rebind the whole list.
                    binding.recyclerView.recyclerView.getAdapter().notifyItemRemoved(result.second);
                    showMessage(R.string.message_file_delete_ok);
                    break;
                case 200:
                    // For 200 and 201, result.second is handed unchanged to showMessage or
                    // showErrorDialog. Any code not listed is only reset.
                    showMessage(result.second);
                    break;
                case 201:
                    showErrorDialog(result.second);
                    break;
            }
            // Clearing the value stops LiveData from handing the same result again to the observer
            // that a later onCreateView adds.
            getViewModel().getRestoreResult().setValue(null);
        }
    };

    @Override
    public String getScreenTitle() {
        return getString(titleRes);
    }

    /**
     * Scoped to this fragment and made on first use, which is in onCreateView.
     */
    @Override
    public ListViewModel getViewModel() {
        // ViewModelProvider(this) returns the same instance for this fragment while it lives,
        // including across recreations of its view.
        if (viewModel == null) {
            setViewModel(new ViewModelProvider(this).get(viewModelClass));
        }
        return viewModel;
    }

    @Override
    public RecyclerView.Adapter createAdapter(RecyclerSheet sheet) {
        return getViewModel().createAdapter(sheet);
    }

    @Override
    public Dialog createDialog(final int id, ConfirmDialogFragment dialogFragment) {
        // 997 deletes the chosen file; 301 (system lists only) writes its backup over the old one.
        return new MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogWarning)
                .setTitle(id == 997 ? R.string.dialog_delete_title : R.string.dialog_warning_title)
                .setMessage(dialogFragment.getMessage())
                .setPositiveButton(id == 997 ? R.string.menu_bottom_delete : R.string.replace, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 997 deletes the chosen file. Otherwise the backup runs through whichever
                        // list view model this screen uses.
                        if (id == 997) {
                            getViewModel().deleteSelected();
                        } else if (getViewModel() instanceof DevicesViewModel) {
                            ((DevicesViewModel) getViewModel()).backupSelected();
                        } else {
                            ((ru.talnelor.gamepadtester.files.lists.BackupListFragment) getViewModel()).backupSelected();
                        }
                    }
                })
                .create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view's lifecycle owner removes this observer when the view is destroyed, so views
        // made again never stack observers.
        getViewModel().getRestoreResult().observe(getViewLifecycleOwner(), restoreObserver);
        return view;
    }
}
