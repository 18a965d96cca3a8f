/*
 * Base screen for a file list. onCreateView creates the subclass view model, inflates the recycler
 * binding, sets the title and back button, and wires the observers. The view model's events stream
 * carries OptionsBuilder results shown as dialogs (requests 101, 102) or toasts. An
 * activity-scoped DeviceNameDialog view model supplies a name to save and a status code mapped to
 * messages. File creation starts from the menu item: a non-cancelable progress dialog (105) starts
 * a name check. Its result opens either the name dialog or an error dialog. createDialog builds
 * each dialog's content from its request code.
 */
package ru.talnelor.gamepadtester.backup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.appresources.view.ConfirmDialogFragment;
import ru.talnelor.gamepadtester.appresources.view.ConsumableObserver;
import ru.talnelor.gamepadtester.appresources.view.EmptyRecyclerView;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.appresources.view.binding.BindingAdapters;
import ru.talnelor.gamepadtester.databinding2.FragmentRecyclerViewBinding;
import ru.talnelor.gamepadtester.util.OptionsBuilder;
import ru.talnelor.gamepadtester.view.Toasts;
import ru.talnelor.gamepadtester.view.sheet.DeviceNameDialog;

/**
 * T must extend FileViewModel so the base can call refresh, getAdapter, getPath and use the events
 * stream.
 */
public abstract class BaseFileFragment<T extends BaseFileFragment.FileViewModel>
        extends Fragment
        implements
        ConfirmDialogFragment.ConfirmListener,
        ConfirmDialogFragment.DialogCallbacks {
    /**
     * Used as the back-stack entry name in show.
     */
    private static final String TAG = BaseFileFragment.class.getName();

    protected FragmentRecyclerViewBinding binding;
    /**
     * Assigned by the subclass in initViewModel, which onCreateView calls before any observer or
     * adapter reads it.
     */
    protected T viewModel = null;

    /**
     * Obtained from the activity's ViewModelProvider in observeDialog, so it is the same instance
     * DeviceNameDialog can use. It stays null if no activity was attached then.
     */
    private DeviceNameDialog.DeviceViewModel dialogViewModel = null;


    public abstract String getTitle();


    /**
     * Must set viewModel. Every later step in onCreateView dereferences it.
     */
    protected abstract void initViewModel();

    /**
     * result.second and result.third are string resource ids. For 200 and 201 a zero id skips the
     * dialog. 200 shows a message only (request 101) and 201 adds a title (request 102). 202 and
     * 203 show a success or a warning toast.
     */
    protected Observer<OptionsBuilder> resultObserver = new Observer<OptionsBuilder>() {
        @Override
        public void onChanged(OptionsBuilder result) {
            if (result == null) return;

            ConfirmDialogFragment dialog;

            switch (result.first) {
            case 200:
                if (result.second != 0) {
                    dialog = new ConfirmDialogFragment();
                    dialog.setRequestCode(101);
                    dialog.setMessage(getString(result.second));
                    dialog.setListener(getParentFragmentManager());
                    dialog.show(requireActivity());
                }
                break;
            case 201:
                // Show dialog
                if (result.second != 0 && result.third != 0) {
                    dialog = new ConfirmDialogFragment();
                    dialog.setRequestCode(102);
                    dialog.setTitle(getString(result.second));
                    dialog.setMessage(getString(result.third));
                    dialog.setListener(getParentFragmentManager());
                    dialog.show(requireActivity());
                }
                break;

            case 202:
                showSuccess(getString(result.second));
                break;

            case 203:
                showError(getString(result.second));
                break;
            }

            // Resets the stream so a redelivered value is a null no-op, for example after the view
            // is recreated.
            viewModel.events.setValue(null);
        }
    };


    private Observer<Integer> dialogObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer resultCode) {
            // Null is the reset value written at the end, so it is skipped.
            if (resultCode == null) return;

            FragmentActivity activity = getActivity();

            if (activity != null) {
                DeviceNameDialog dialog = (DeviceNameDialog) activity.getSupportFragmentManager().findFragmentByTag(DeviceNameDialog.TAG);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            switch (resultCode) {
            // Success reloads the list through refreshAdapter so the new file appears.
            case 200:
                showSuccess(getString(R.string.error_file_create_ok));
                refreshAdapter();
                break;
            case 403:
            case 404:
            case 405:
            case 407:
            case 500:
            case 501:
            case 502:
            case 503:
            case 504:
                showError(getString(R.string.error_file_create));
                break;

            case 499:
                // Returning here skips the reset of statusLiveData at the end.
                if (activity == null)
                    return;

                ConfirmDialogFragment dialog;
                dialog = new ConfirmDialogFragment();
                dialog.setRequestCode(103);
                dialog.setListener(getParentFragmentManager());
                dialog.show(requireActivity());
                break;

            case 409:
                showError(getString(R.string.error_file_create_incorrect));
                break;

            case 410:
                // Request 104 is the read-only system dialog in createDialog.
                dialog = new ConfirmDialogFragment();
                dialog.setRequestCode(104);
                dialog.setListener(getParentFragmentManager());
                dialog.show(requireActivity());
                break;

            default:
                break;
            }

            // Cleared so the same status is not handled again by a later observer.
            dialogViewModel.statusLiveData.setValue(null);
        }
    };


    private void observeDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;

        // Created only once and then reused each time the view is recreated.
        if (dialogViewModel == null)
            dialogViewModel = new ViewModelProvider(activity)
                    .get(DeviceNameDialog.DeviceViewModel.class);

        // Each non-null name is saved under the view model's path and then cleared. A redelivered
        // value is therefore null and does not save a second time.
        dialogViewModel.nameLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String name) {
                if (name == null) return;

                dialogViewModel.saveDevice(viewModel.getPath(), name);
                dialogViewModel.nameLiveData.setValue(null);
            }
        });

        // The save's outcome arrives as a status code on this stream.
        dialogViewModel.statusLiveData.observe(getViewLifecycleOwner(), dialogObserver);
    }


    /**
     * Receives the name-check result started in onDialogCreated(105). It closes the progress
     * dialog by its tag, then opens the name dialog when confirmed or the root-access error (103)
     * when not.
     */
    ConsumableObserver<Boolean> createFileObserver = new ConsumableObserver<Boolean>() {
        @Override
        public void handleValue(Boolean confirmed) {
            // Close dialog
            DialogFragment dialog = ConfirmDialogFragment.Companion.findByTag(requireActivity(),
                    "DIALOG_CREATE_NEW_FILE_TAG");
            if (dialog != null)
                dialog.dismiss();

            if (confirmed)
                onCreateConfirmed();
            else
                onCreateCancelled();

            detach();
        }
    };


    /**
     * Replaces whatever is in R.id.frame and pushes the change under TAG, so Back restores the
     * previous screen.
     */
    public static void show(FragmentActivity activity, BaseFileFragment fragment) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.frame, fragment);
        transaction.addToBackStack(TAG);
        transaction.commit();
    }


    /**
     * Reloads the data, then attaches viewModel.getAdapter() to the recycler again so the list
     * shows the reloaded items.
     */
    private void refreshAdapter() {
        viewModel.refresh();
        binding.recyclerView.recyclerView.setAdapter(viewModel.getAdapter());
    }


    /**
     * Request 106 becomes the delete-failed dialog in createDialog.
     */
    protected void showDeleteError() {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setRequestCode(106);
        dialog.setListener(getParentFragmentManager());
        dialog.show(requireActivity());
    }


    @Override
    public void onDialogCreated(int id, ConfirmDialogFragment dialog) {
        switch (id) {
        // Starts the name check only once the progress dialog exists, so createFileObserver can
        // find and dismiss it by tag. observeWith ties the observer to the view lifecycle.
        case 105:
            dialogViewModel.checkName(viewModel.getPath());
            dialogViewModel.resultLiveData.observeWith(getViewLifecycleOwner(), createFileObserver);
        	break;
        }
    }


    /**
     * Unknown ids fall to default and produce a dialog with no content. Each button has a null
     * listener, so pressing OK only dismisses.
     */
    @Override
    public android.app.Dialog createDialog(int id, ConfirmDialogFragment dialogFragment) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialog);

        switch (id) {
        case 101:
            builder.setMessage(dialogFragment.getMessage());
            builder.setPositiveButton(R.string.dialog_button_ok, null);
            break;

        case 103:
            builder.setTitle(R.string.dialog_error_title);
            builder.setMessage(R.string.error_root_access);
            builder.setPositiveButton(R.string.dialog_button_ok, null);
            break;

        case 104:
            builder.setTitle(R.string.error_file_create);
            builder.setMessage(R.string.error_system_in_ro_mode);
            builder.setPositiveButton(R.string.dialog_button_ok, null);
            break;

        case 105:
            // Progress view with no buttons. createFileObserver closes it when the check returns.
            builder.setView(R.layout.dialog_progress);
            break;

        case 102:
            builder.setTitle(dialogFragment.getTitle());
            builder.setMessage(dialogFragment.getMessage());
            builder.setPositiveButton(R.string.dialog_button_ok, null);
            break;

        case 106:
            builder.setTitle(R.string.dialog_delete_title);
            builder.setMessage(R.string.dialog_delete_error_message);
            builder.setPositiveButton(R.string.dialog_button_ok, null);
            break;

        default:break;
        }

        return builder.create();
    }


    @Override
    public void onDialogCancel(int id, ConfirmDialogFragment dialog) {

    }


    @Override
    public void onDialogNeutral(int id, ConfirmDialogFragment dialog) {

    }


    /**
     * Reuses request 103, the same root-access error dialog that status 499 opens.
     */
    void onCreateCancelled() {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setRequestCode(103);
        dialog.setListener(getParentFragmentManager());
        dialog.show(requireActivity());
    }


    /**
     * The name typed here comes back through the shared DeviceViewModel's nameLiveData, handled in
     * observeDialog.
     */
    void onCreateConfirmed() {
        DeviceNameDialog dialog = DeviceNameDialog.newInstance();
        dialog.show(requireActivity().getSupportFragmentManager());
    }


    /**
     * Appears only because onCreateView calls setHasOptionsMenu(true). The item's listener
     * consumes the click by returning true.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.add(R.string.menu_file_new);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        BindingAdapters.setMenuItemIcon(item, getActivity(), R.drawable.vd_file_new);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showCreateFileDialog();
                return true;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }


    protected void showSuccess(String message) {
        Toasts.Companion.showPositive(requireActivity(), binding.container, message);
    }


    protected void showError(String message) {
        Toasts.Companion.showWarning(requireActivity(), binding.container, message);
    }


    /**
     * The tag lets createFileObserver find this dialog. setCancelable(false) keeps it open until
     * the name check returns.
     */
    private void showCreateFileDialog() {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setRequestCode(105);
        dialog.setTag("DIALOG_CREATE_NEW_FILE_TAG");
        dialog.setListener(getParentFragmentManager());
        dialog.setCancelable(false);
        dialog.show(requireActivity());
    }


    @Override
    public android.view.View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Add options menu
        setHasOptionsMenu(true);

        // Must run before the binding setup below, which uses viewModel.getAdapter and the events
        // stream.
        initViewModel();

        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false);
        android.view.View view = binding.getRoot();

        // Display back button icon
        AppUtils.setHomeEnabled((AppCompatActivity) getActivity(), true);

        // Set page title
        String title = getTitle();
        // A null title leaves the activity's current title unchanged.
        if (title != null)
            getActivity().setTitle(title);

        EntityAdapter adapter = viewModel.getAdapter();
        // The adapter and empty view are wired together, presumably so the placeholder shows while
        // the list has no items.
        EmptyRecyclerView.setUpRecyclerView(
                getActivity(),
                binding.recyclerView.recyclerView,
                adapter,
                binding.recyclerView.emptyView
        );

        // Observed with the view lifecycle, so the observer is removed with the view and added
        // again on the next onCreateView.
        viewModel.events.observe(getViewLifecycleOwner(), resultObserver);

        // Observe the device name dialog
        observeDialog();

        return view;
    }


    /**
     * Holds the list state for the fragment. getEvents() returns stateEvents, not events, so the
     * two are separate streams. The base observes events, and a subclass may observe getEvents().
     */
    public abstract static class FileViewModel extends ViewModel {
        protected SparseArrayCompat<EntityAdapter.ViewTypedItem> items = new SparseArrayCompat<>();
        protected SparseArrayCompat<EntityAdapter.ViewHolderFactory> viewHolderFactories = new SparseArrayCompat<>();
        protected MutableLiveData<OptionsBuilder> stateEvents = new MutableLiveData<>();
        public MutableLiveData<OptionsBuilder> events = new MutableLiveData<>();

        public abstract void refresh();

        public abstract EntityAdapter getAdapter();

        public abstract String getPath();

        public MutableLiveData<OptionsBuilder> getEvents() {
            return stateEvents;
        }
    }
}
