package ru.talnelor.gamepadtester.backup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.t;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.AppViewUtils;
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
 * Base screen for a file list with a "new file" menu action. Dialogs are told apart by request
 * code, and createDialog builds each one.
 */
public abstract class BaseFileFragment<T extends BaseFileFragment.FileViewModel>
        extends Fragment
        implements
        ConfirmDialogFragment.ConfirmListener,
        ConfirmDialogFragment.DialogCallbacks {
    private static final String TAG = BaseFileFragment.class.getName();

    protected FragmentRecyclerViewBinding binding;
    protected T viewModel = null;

    private DeviceNameDialog.DeviceViewModel dialogViewModel = null;


    public abstract String getTitle();


    protected abstract void initViewModel();

    /**
     * Observes viewModel.events, which is a separate LiveData from the stateEvents returned by
     * getEvents.
     */
    protected Observer<OptionsBuilder> resultObserver = new Observer<OptionsBuilder>() {
        @Override
        public void onChanged(OptionsBuilder result) {
            if (result == null) return;

            ConfirmDialogFragment dialog;

            // 200 shows a message-only dialog and 201 a title-and-message dialog, each only when
            // the string ids are non-zero. 202 and 203 show a success or error toast. Other codes
            // are ignored.
            switch (result.first) {
            case 200:
                if (result.second != 0) {
                    dialog = new ConfirmDialogFragment();
                    dialog.setRequestCode(101);
                    dialog.setMessage(P(result.second));
                    dialog.setListener(C());
                    dialog.show(o1());
                }
                break;
            case 201:
                // Show dialog
                if (result.second != 0 && result.third != 0) {
                    dialog = new ConfirmDialogFragment();
                    dialog.setRequestCode(102);
                    dialog.setTitle(P(result.second));
                    dialog.setMessage(P(result.third));
                    dialog.setListener(C());
                    dialog.show(o1());
                }
                break;

            case 202:
                showSuccess(P(result.second));
                break;

            case 203:
                showError(P(result.second));
                break;
            }

            // Reached for every non-null result, including codes with no case.
            viewModel.events.k(null);
        }
    };


    private Observer<Integer> dialogObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer error) {
            if (error == null) return;

            // The open DeviceNameDialog is looked up by its TAG before the code is handled.
            FragmentActivity activity = p();

            if (activity != null) {
                DeviceNameDialog dialog = (DeviceNameDialog) activity.r().Y(DeviceNameDialog.TAG);
                if (dialog != null) {
                    dialog.G1();
                }
            }

            // 200 reports success and rebuilds the list. 499 and 410 open the root-access and
            // read-only dialogs (103, 104). 409 reports an incorrect name. The other listed codes
            // share one generic error, and unlisted codes are ignored.
            switch (error) {
            case 200:
                showSuccess(P(R.string.error_file_create_ok));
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
                showError(P(R.string.error_file_create));
                break;

            case 499:
                // Returning here skips the reset of errorLiveData at the end.
                if (activity == null)
                    return;

                ConfirmDialogFragment dialog;
                dialog = new ConfirmDialogFragment();
                dialog.setRequestCode(103);
                dialog.setListener(C());
                dialog.show(o1());
                break;

            case 409:
                showError(P(R.string.error_file_create_incorrect));
                break;

            case 410:
                // Reuses the dialog variable declared under case 499, since all cases share one
                // switch scope.
                dialog = new ConfirmDialogFragment();
                dialog.setRequestCode(104);
                dialog.setListener(C());
                dialog.show(o1());
                break;

            default:
                break;
            }

            dialogViewModel.errorLiveData.k(null);
        }
    };


    /**
     * Without an activity nothing is observed and dialogViewModel stays null.
     */
    private void observeDialog() {
        FragmentActivity activity = p();
        if (activity == null)
            return;

        // Scoped to the hosting activity rather than this fragment, so the instance outlives this
        // fragment's view.
        if (dialogViewModel == null)
            dialogViewModel = new ViewModelProvider(activity)
                    .get(DeviceNameDialog.DeviceViewModel.class);

        dialogViewModel.nameLiveData.observe(U(), new Observer<String>() {
            @Override
            public void onChanged(String name) {
                // A non-null name is saved under the current path and then cleared.
                if (name == null) return;

                dialogViewModel.saveDevice(viewModel.getPath(), name);
                dialogViewModel.nameLiveData.k(null);
            }
        });

        dialogViewModel.errorLiveData.observe(U(), dialogObserver);
    }


    /**
     * Result of the name check started for request 105. A confirmed check opens the name dialog,
     * anything else shows the root-access dialog (103).
     */
    ConsumableObserver<Boolean> createFileObserver = new ConsumableObserver<Boolean>() {
        @Override
        public void handleValue(Boolean confirmed) {
            // Close dialog
            androidx.fragment.app.b_2 dialog = ConfirmDialogFragment.Companion.findByTag(o1(),
                    "DIALOG_CREATE_NEW_FILE_TAG");
            if (dialog != null)
                dialog.G1();

            if (confirmed)
                onCreateConfirmed();
            else
                onCreateCancelled();

            detach();
        }
    };


    public static void show(FragmentActivity activity, BaseFileFragment fragment) {
        FragmentTransaction t = activity.r().i();
        t.w(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        t.r(R.id.frame, fragment);
        t.h(TAG);
        t.j();
    }


    /**
     * The adapter is set again after refresh so the list shows the reloaded entries.
     */
    private void refreshAdapter() {
        viewModel.refresh();
        binding.content.recyclerView.setAdapter(viewModel.getAdapter());
    }


    protected void showDeleteError() {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setRequestCode(106);
        dialog.setListener(C());
        dialog.show(o1());
    }


    /**
     * When the progress dialog (105) appears, the name check starts and its result goes to
     * createFileObserver.
     */
    @Override
    public void onDialogCreated(int id, ConfirmDialogFragment dialog) {
        switch (id) {
        case 105:
            dialogViewModel.checkName(viewModel.getPath());
            dialogViewModel.resultLiveData.observe(U(), createFileObserver);
        	break;
        }
    }


    @Override
    public android.app.Dialog createDialog(int id, ConfirmDialogFragment dialogFragment) {
        // Unknown ids get a builder with nothing set.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(o1(), R.style.AlertDialog);

        switch (id) {
        case 101:
            builder.z(dialogFragment.getMessage());
            builder.D(R.string.dialog_button_ok, null);
            break;

        case 103:
            builder.F(R.string.dialog_error_title);
            builder.y(R.string.error_root_access);
            builder.D(R.string.dialog_button_ok, null);
            break;

        case 104:
            builder.F(R.string.error_file_create);
            builder.y(R.string.error_system_in_ro_mode);
            builder.D(R.string.dialog_button_ok, null);
            break;

        // The progress layout has no buttons, so createFileObserver is what closes this dialog.
        case 105:
            builder.H(R.layout.dialog_progress);
            break;

        case 102:
            builder.o(dialogFragment.getTitle());
            builder.z(dialogFragment.getMessage());
            builder.D(R.string.dialog_button_ok, null);
            break;

        case 106:
            builder.F(R.string.dialog_delete_title);
            builder.y(R.string.dialog_delete_error_message);
            builder.D(R.string.dialog_button_ok, null);
            break;

        default:break;
        }

        return builder.a();
    }


    @Override
    public void onDialogCancel(int id, ConfirmDialogFragment dialog) {

    }


    @Override
    public void onDialogNeutral(int id, ConfirmDialogFragment dialog) {

    }


    /**
     * Uses the same request code and dialog as the root-access error (103).
     */
    void onCreateCancelled() {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setRequestCode(103);
        dialog.setListener(C());
        dialog.show(o1());
    }


    void onCreateConfirmed() {
        DeviceNameDialog dialog = DeviceNameDialog.newInstance();
        dialog.show(o1().r());
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.add(R.string.menu_file_new);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        BindingAdapters.setMenuItemIcon(item, p(), R.drawable.vd_file_new);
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
        Toasts.Companion.show(o1(), binding.container, message);
    }


    protected void showError(String message) {
        Toasts.Companion.showError(o1(), binding.container, message);
    }


    /**
     * Not cancelable, so the progress dialog stays until the check result arrives.
     */
    private void showCreateFileDialog() {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setRequestCode(105);
        dialog.setTag("DIALOG_CREATE_NEW_FILE_TAG");
        dialog.setListener(C());
        dialog.setCancelable(false);
        dialog.show(o1());
    }


    @Override
    public android.view.View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Add options menu
        w1(true);

        // Must run first: viewModel is null until initViewModel assigns it, and it is read below.
        initViewModel();

        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false);
        android.view.View view = binding.v();

        // Display back button icon
        AppViewUtils.setHomeButtonEnabled((AppCompatActivity) p(), true);

        // Set page title
        String title = getTitle();
        // A null title leaves the current activity title unchanged.
        if (title != null)
            p().setTitle(title);

        EntityAdapter adapter = viewModel.getAdapter();
        EmptyRecyclerView.setUpRecyclerView(
                p(),
                binding.content.recyclerView,
                adapter,
                binding.content.emptyView
        );

        viewModel.events.observe(U(), resultObserver);

        // Observe the device name dialog
        observeDialog();

        return view;
    }


    public abstract static class FileViewModel extends ViewModel {
        protected b.e.h<EntityAdapter.ViewTypedItem> items = new b.e.h<>();
        protected b.e.h<EntityAdapter.ViewHolderFactory> actions = new b.e.h<>();
        protected t<OptionsBuilder> stateEvents = new t<>();
        public t<OptionsBuilder> events = new t<>();

        public abstract void refresh();

        public abstract EntityAdapter getAdapter();

        public abstract String getPath();

        /**
         * Returns stateEvents, not the public events field.
         */
        public t<OptionsBuilder> getEvents() {
            return stateEvents;
        }
    }
}
