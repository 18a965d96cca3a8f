/*
 * Hosts a file list in a fragment, with a BackupListPresenter as its view model, and turns the
 * presenter's one-shot events into toasts, confirm dialogs, editor launches and list updates.
 * Events arrive through an observed LiveData of OptionsBuilder, keyed by event.first. Two of those
 * events open a ConfirmDialogFragment with the same code. That dialog then calls back into
 * createDialog, which builds the matching alert whose positive button runs the presenter's delete
 * or backup action. The presenter also supplies the RecyclerView adapter through the
 * RecyclerSheet.AdapterProvider hook.
 */
package ru.talnelor.gamepadtester.backup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import ru.talnelor.gamepadtester.ui.keylayout.BackupListPresenter;
import ru.talnelor.gamepadtester.util.OptionsBuilder;
import ru.talnelor.gamepadtester.view.sheet.RecyclerSheet;

public class DevicesListFragment extends BaseFileFragment<BackupListPresenter> implements RecyclerSheet.AdapterProvider {
  @Override public String getTitle() {
    return getString(R.string.main_item_list_devices);
  }

  /**
   * After each event is handled the observer writes null back into the events LiveData, so a
   * rotation or re-observe does not replay the last event.
   */
  private Observer<OptionsBuilder> eventObserver = new Observer<OptionsBuilder>() {
    @Override
    public void onChanged(OptionsBuilder event) {
      // The null write at the end of this method triggers onChanged again, and this early return
      // stops that second call.
      if (event == null) return;
      switch (event.first) {
        // event.second is a string resource id and takes priority over event.label. With second =
        // 0 and label "x", "x" is shown, and with both empty nothing is shown. Case 203 uses the
        // same rule for errors.
        case 202:
          if (event.second != 0) {
            showSuccess(getString(event.second));
          } else if (event.label != null) {
            showSuccess(event.label);
          }
          break;
        case 203:
          if (event.second != 0) {
            showError(getString(event.second));
          } else if (event.label != null) {
            showError(event.label);
          }
          break;
        // The dialog carries code 301, so createDialog builds the replace warning, and confirming
        // it calls backupSelected.
        case 301: {
          ConfirmDialogFragment dialog = new ConfirmDialogFragment();
          dialog.setCode(event.first);
          dialog.setMessage(getString(R.string.message_file_exists_replace, event.label));
          dialog.setFragmentManager(getParentFragmentManager());
          dialog.setContext(requireContext());
          dialog.show(requireActivity());
          break;
        }
        case 996:
          // payload must be a FileEntry. Any other payload makes the event a no-op, but it is
          // still consumed.
          if (event.payload != null && event.payload instanceof FileEntry) {
            FileEntry item = (FileEntry) event.payload;
            FileEditorActivity.start(getActivity(), getTitle(), item.path);
          } break;
        case 997: {
          ConfirmDialogFragment dialog = new ConfirmDialogFragment();
          dialog.setCode(event.first);
          dialog.setMessage(getString(R.string.dialog_delete, event.label));
          dialog.setFragmentManager(getParentFragmentManager());
          dialog.setContext(requireContext());
          dialog.show(requireActivity());
          break;
        }
        case 998:
          showDeleteError();
          break;
        case 999:
          // Here event.second is the adapter position of the row already removed from the data.
          binding.recyclerView.recyclerView.getAdapter().notifyItemRemoved(event.second);
          break;
      }
        // the event is consumed, so it is not handled again
        viewModel.getEvents().setValue(null);
    }
  };

  public static void show(FragmentActivity activity) {
    show(activity, new DevicesListFragment());
  }

  @Override
  protected void initViewModel() {
    viewModel = new ViewModelProvider(this).get(BackupListPresenter.class);
  }

  @Override
  public RecyclerView.Adapter createAdapter(RecyclerSheet recyclerSheet) {
    return viewModel.createAdapter(recyclerSheet);
  }

  @Override
  public Dialog createDialog(int code, ConfirmDialogFragment dialogFragment) {
    // The codes here must match those passed to setCode in the observer. Otherwise the dialog
    // falls through to the base class.
    switch (code) {
      case 997:
        return new MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogWarning)
            .setTitle(R.string.dialog_delete_title)
            .setMessage(dialogFragment.getMessage())
            .setPositiveButton(R.string.menu_bottom_delete, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                viewModel.deleteSelected();
              }
            })
            .create();
      case 301:
        return new MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogWarning)
            .setTitle(R.string.dialog_warning_title)
            .setMessage(dialogFragment.getMessage())
            .setPositiveButton(R.string.replace, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                viewModel.backupSelected();
              }
            })
            .create();
    }
    return super.createDialog(code, dialogFragment);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding the observer to the view's lifecycle stops delivery once the view is destroyed.
    // viewModel must already be set when super.onCreateView returns, or this call fails.
    viewModel.getEvents().observe(getViewLifecycleOwner(), eventObserver);
    return view;
  }
}
