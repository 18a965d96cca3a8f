/*
 * Shows the temporary key-layout files in a list backed by KeyLayoutListViewModel. It reacts to
 * that model's events by opening the file editor, asking for delete confirmation, reporting delete
 * failures or removing a row. A delete request opens a ConfirmDialogFragment with code 997. That
 * dialog asks createDialog for its alert, and confirming the alert calls deleteSelectedLayout.
 * Each event is cleared after handling so it runs only once.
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
import ru.talnelor.gamepadtester.ui.keylayout.KeyLayoutListViewModel;
import ru.talnelor.gamepadtester.util.OptionsBuilder;
import ru.talnelor.gamepadtester.view.sheet.RecyclerSheet;

public class TempListFragment extends BaseFileFragment<KeyLayoutListViewModel> implements RecyclerSheet.AdapterProvider, ConfirmDialogFragment.ConfirmListener {
  @Override public String getTitle() {
    return getString(R.string.main_item_list_temp);
  }

  /**
   * Codes other than 996 to 999 do nothing here, but they are still cleared at the end.
   */
  private Observer<OptionsBuilder> eventObserver = new Observer<OptionsBuilder>() {
    @Override
    public void onChanged(OptionsBuilder event) {
      // Clearing the event below re-invokes this method with null, which returns here.
      if (event == null) return;
      switch (event.first) {
        case 996:
          if (event.payload != null && event.payload instanceof FileEntry) {
            FileEntry item = (FileEntry) event.payload;
            FileEditorActivity.start(getActivity(), getTitle(), item.path);
          } break;
        case 997:
          // Skips the dialog when the fragment is detached, because requireContext and
          // requireActivity would throw then. The event is still consumed and the request dropped.
          if (getActivity() != null) {
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setCode(event.first);
            dialog.setMessage(getString(R.string.dialog_delete, event.label));
            dialog.setFragmentManager(getParentFragmentManager());
            dialog.setContext(requireContext());
            dialog.show(requireActivity());
          }
          break;
        case 998:
          showDeleteError();
          break;
        case 999:
          // event.second is the position of the removed item. It must match the adapter's current
          // numbering.
          binding.recyclerView.recyclerView.getAdapter().notifyItemRemoved(event.second);
          break;
      }
      // the event is consumed, so it is not handled again
      viewModel.getEvents().setValue(null);
    }
  };

  public static void show(FragmentActivity activity) {
    show(activity, new TempListFragment());
  }

  @Override
  protected void initViewModel() {
    viewModel = new ViewModelProvider(this).get(KeyLayoutListViewModel.class);
  }

  @Override
  public RecyclerView.Adapter createAdapter(RecyclerSheet recyclerSheet) {
    return viewModel.createAdapter(recyclerSheet);
  }

  @Override
  public Dialog createDialog(int code, ConfirmDialogFragment dialogFragment) {
    switch (code) {
      // Only code 997 gets a custom dialog here, and all other codes go to the base
      // implementation.
      case 997:
        return new MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogWarning)
            .setTitle(R.string.dialog_delete_title)
            .setMessage(dialogFragment.getMessage())
            .setPositiveButton(R.string.menu_bottom_delete, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                // The dialog does not pass the deletion target. The view model acts on whatever it
                // currently holds as selected.
                viewModel.deleteSelectedLayout();
              }
            })
            .create();
    }
    return super.createDialog(code, dialogFragment);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The observer is detached when the view is destroyed, which avoids touching binding after
    // onDestroyView.
    viewModel.getEvents().observe(getViewLifecycleOwner(), eventObserver);
    return view;
  }
}
