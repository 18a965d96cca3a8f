/*
 * Base list screen for a directory of files supplied by a subclass's ListViewModel, plus a
 * new-file flow. The menu's new-file item runs a TaskDialog that checks, off the main flow,
 * whether that directory lies inside the app directory. onFinish records the answer in a pending
 * flag, and 200 ms later handlePendingDialogs shows either the file-name dialog or a root-access
 * error. The shared file-name view model then creates the file and reports a code, which
 * observeFileCreation turns into a snackbar, a dialog or a list refresh. setViewModel links
 * operationResult to resultObserver, which maps result codes to messages through messageResIds.
 */
package ru.talnelor.gamepadtester.ui.listfiles;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import ru.talnelor.gamepadtester.util.OptionsBuilder;
import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.appresources.view.EmptyRecyclerView;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.appresources.view.ProgressDialogFragment;
import ru.talnelor.gamepadtester.appresources.view.TaskDialog;
import ru.talnelor.gamepadtester.databinding2.FragmentRecyclerViewBinding;
import ru.talnelor.gamepadtester.view.fragments.FileNameDialogFragment;

public abstract class AbstractListFragment extends Fragment {

    private static final String TAG = AbstractListFragment.class.getCanonicalName();

    protected ListViewModel viewModel = null;

    protected FragmentRecyclerViewBinding binding;

    /**
     * Maps the second value of an operation result (302 to 305) to a string id. SparseIntArray.get
     * returns 0 for an unknown key, and 0 suppresses the message.
     */
    private SparseIntArray messageResIds = new SparseIntArray();

    /**
     * Example: first 203 with second 302 gives a snackbar with message_file_restore_ok, and first
     * 202 with second 305 gives an error dialog. Any other first value shows nothing. The result
     * is cleared afterwards, so LiveData does not deliver it again to a later observer.
     */
    protected Observer<OptionsBuilder> resultObserver = new Observer<OptionsBuilder>() {
        @Override
        public void onChanged(OptionsBuilder operationResult) {
            if (operationResult == null) {
                return;
            }

            int messageResId = messageResIds.get(operationResult.second);

            switch (operationResult.first) {
                case 203:
                    if (messageResId != 0) {
                        showMessage(messageResId);
                    }
                    break;

                case 202:
                    if (messageResId != 0) {
                        showErrorDialog(messageResId);
                    }
                    break;
            }
            // Setting null calls this observer again, and the null check above ends that second
            // call.
            viewModel.operationResult.setValue(null);
        }
    };

    /**
     * Replaces the content of R.id.frame and adds the step to the back stack under TAG, so Back
     * returns to the previous screen.
     */
    public static void showFragment(FragmentActivity activity, AbstractListFragment fragment) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.addToBackStack(TAG);
        fragmentTransaction.commit();
    }

    private void populateMessages() {
        messageResIds.put(302, R.string.message_file_restore_ok);
        messageResIds.put(303, R.string.message_file_restore_error);
        messageResIds.put(304, R.string.message_file_use_this_kl_ok);
        messageResIds.put(305, R.string.message_file_use_this_kl_error);
    }

    private void observeFileCreation() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The activity-scoped provider gives this fragment and the file-name dialog the same view
        // model instance, which is how the name entered in the dialog reaches this fragment.
        final FileNameDialogFragment.ViewModel fileNameViewModel = new ViewModelProvider(activity).get(FileNameDialogFragment.ViewModel.class);
        // Tied to the view lifecycle, so these observers go away with the view and onCreateView
        // registers them again.
        fileNameViewModel.fileName.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String fileName) {
                if (fileName == null) {
                    return;
                }
                // Creates the file in the current list's directory, then clears the name so it is
                // handled only once.
                fileNameViewModel.createFile(getViewModel().getDirectoryPath(), fileName);
                fileNameViewModel.fileName.setValue(null);
            }
        });
        fileNameViewModel.errorCode.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorCode) {
                if (errorCode == null) {
                    return;
                }

                // The name dialog is closed for every non-null code, before the code itself is
                // handled.
                FragmentActivity currentActivity = getActivity();
                if (currentActivity != null) {
                    FileNameDialogFragment nameDialog = (FileNameDialogFragment) currentActivity.getSupportFragmentManager().findFragmentByTag(FileNameDialogFragment.TAG);
                    if (nameDialog != null) {
                        nameDialog.dismiss();
                    }
                }

                // 200 means the file was created. The listed server-style codes share one generic
                // error message, 409 reports an incorrect name, 410 reports a read-only system and
                // 499 reports missing root access. Any unlisted code shows nothing and is only
                // cleared.
                switch (errorCode) {
                    case 200:
                        showMessage(R.string.error_file_create_ok);
                        refreshList();
                        break;
                    case 407:
                    case 403:
                    case 404:
                    case 405:
                    case 500:
                    case 501:
                    case 502:
                    case 503:
                    case 504:
                        showMessage(R.string.error_file_create);
                        break;
                    case 409:
                        showMessage(R.string.error_file_create_incorrect);
                        fileNameViewModel.errorCode.setValue(null);
                        return;
                    case 410:
                        AppUtils.showTitledMessage(currentActivity, R.string.error_file_create, R.string.error_system_in_ro_mode);
                        fileNameViewModel.errorCode.setValue(null);
                        return;
                    case 499:
                        if (currentActivity != null) {
                            AppUtils.showMessage(activity, R.string.error_root_access);
                            fileNameViewModel.errorCode.setValue(null);
                            return;
                        }
                        return;
                }

                // Reached by the cases that break out of the switch, including codes that are not
                // listed.
                fileNameViewModel.errorCode.setValue(null);
            }
        });
    }


    /**
     * Sets whatever adapter getAdapter returns after the reload, so the list shows the newly
     * created file.
     */
    private void refreshList() {
        getViewModel().reload();
        binding.recyclerView.recyclerView.setAdapter(getViewModel().getAdapter());

    }

    /**
     * shownEvent is only consumed. hiddenEvent closes the progress dialog, then opens the
     * file-name dialog when access was granted and otherwise shows an error snackbar.
     */
    private void observeProgress() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        final ProgressDialogFragment.ViewModel progressViewModel = new ViewModelProvider(activity).get(ProgressDialogFragment.ViewModel.class);
        progressViewModel.shownEvent.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean shown) {
                if (shown == null) {
                    return;
                }
                progressViewModel.shownEvent.setValue(null);
            }
        });
        progressViewModel.hiddenEvent.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean accessGranted) {
                if (accessGranted == null) {
                    return;
                }

                FragmentActivity currentActivity = getActivity();
                if (currentActivity != null) {
                    ProgressDialogFragment progressDialog = (ProgressDialogFragment) currentActivity.getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                if (accessGranted) {
                    if (currentActivity == null) {
                        return;
                    }
                    FileNameDialogFragment.newInstance().show(currentActivity.getSupportFragmentManager());
                } else {
                    showMessage(R.string.error_cant_create_new_file_with_root);
                }

                progressViewModel.hiddenEvent.setValue(null);
            }
        });
    }

    /**
     * Written in runTask and read in onFinish, which may run on different threads.
     */
    volatile boolean hasAccess;

    /**
     * Set by onFinish and cleared by handlePendingDialogs, so each check result opens its dialog
     * once.
     */
    boolean pendingNewFile = false;
    boolean pendingRootError = false;

    /**
     * Does nothing when the fragment has no activity. runTask stores the directory check in
     * hasAccess, and onFinish turns true into the file-name dialog and false into the root-access
     * error.
     */
    private void runFileTask() {

        final Context context = getActivity();
        if (context == null) {
            return;
        }

        new TaskDialog(getContext(), R.layout.dialog_progress, true)
                .show(new TaskDialog.Callback() {
                    @Override
                    public void runTask() {
                        hasAccess = App.getInstance().getFileManager().isInAppDir(getViewModel().getDirectoryPath());
                    }

                    @Override
                    public void onFinish() {
                        if (hasAccess) {
                            pendingNewFile = true;
                        } else {
                            pendingRootError = true;
                        }
                        // The dialog is opened from a Runnable posted on the root view 200 ms
                        // later, not directly from onFinish.
                        binding.getRoot().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handlePendingDialogs();
                            }
                        }, 200);
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu is not invoked and the new-file item never
        // appears.
        setHasOptionsMenu(true);

        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false);
        AppUtils.setHomeEnabled((AppCompatActivity) getActivity(), true);

        // A null title leaves the activity's current title in place.
        String title = getScreenTitle();
        if (title != null) {
            getActivity().setTitle(title);
        }

        // The adapter comes from getViewModel(), so a subclass must be able to return its view
        // model while the view is being created.
        EmptyRecyclerView.setUpRecyclerView(getActivity(), binding.recyclerView.recyclerView, getViewModel().getAdapter(), binding.recyclerView.emptyView);

        observeProgress();
        observeFileCreation();
        // Can run on every view creation; put overwrites the same four keys, so the map does not
        // grow.
        populateMessages();

        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem menuItem;

        // Added in code and always shown as an action; a click starts the access check and returns
        // true to mark the click as handled.
        menuItem = menu.add(R.string.menu_file_new);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setIcon(VectorDrawableCompat.create(getResources(), R.drawable.vd_file_new, null));
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                runFileTask();
                return true;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * The field is set before observing because resultObserver clears viewModel.operationResult.
     * The fragment itself, not its view, is the lifecycle owner, so results are observed for the
     * fragment's whole lifetime.
     */
    protected void setViewModel(ListViewModel viewModel) {
        this.viewModel = viewModel;

        viewModel.operationResult.observe(this, resultObserver);

    }

    protected void showDeleteError() {
        AppUtils.showTitledMessage(requireActivity(), R.string.dialog_error_title, R.string.dialog_delete_error_message);
    }

    public void showMessage(int messageResId) {
        Snackbar.make(binding.getRoot(), messageResId, Snackbar.LENGTH_SHORT).show();
    }

    public abstract String getScreenTitle();

    public abstract ListViewModel getViewModel();


    public void showErrorDialog(int messageTextResId) {
        AppUtils.showMessage(requireActivity(), messageTextResId);
    }

    /**
     * Base for the list data. rowMap and viewHolderFactories are keyed by int for subclasses.
     * operationResult carries an OptionsBuilder whose first value (203 or 202) picks a snackbar or
     * a dialog, and whose second value (302 to 305) picks the message.
     */
    public abstract static class ListViewModel extends ViewModel {
        protected androidx.collection.SparseArrayCompat<EntityAdapter.ViewTypedItem> rowMap = new androidx.collection.SparseArrayCompat<>();
        protected androidx.collection.SparseArrayCompat<EntityAdapter.ViewHolderFactory> viewHolderFactories = new androidx.collection.SparseArrayCompat<>();

        protected MutableLiveData<OptionsBuilder> restoreResult = new MutableLiveData<>();
        public MutableLiveData<OptionsBuilder> operationResult = new MutableLiveData<>();

        public abstract String getDirectoryPath();

        public abstract void reload();

        public abstract EntityAdapter getAdapter();

        public MutableLiveData<OptionsBuilder> getRestoreResult() {
            return restoreResult;
        }

        // Both act on the row chosen by the last long press; the list screen calls them.
        public abstract void deleteSelected();

        public abstract androidx.recyclerview.widget.RecyclerView.Adapter createAdapter(ru.talnelor.gamepadtester.view.sheet.RecyclerSheet sheet);
    }

    /**
     * Each flag is cleared before the activity or context check, so a result that arrives after
     * the fragment has detached is dropped rather than shown later.
     */
    public void handlePendingDialogs() {
        if (pendingNewFile) {
            pendingNewFile = false;
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                FileNameDialogFragment.newInstance().show(activity.getSupportFragmentManager());
            }
        }
        if (pendingRootError) {
            pendingRootError = false;
            final Context ctx = getContext();
            if (ctx != null) {
                // The root error is a plain dialog whose OK button has no listener, so pressing it
                // only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setMessage(R.string.error_root_access);
                builder.setPositiveButton(android.R.string.ok, null);
                builder.create().show();
            }
        }
    }
}
