package ru.talnelor.gamepadtester.ui.listfiles;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import ru.talnelor.common.model.OperationResult;
import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.DialogUtils;
import ru.talnelor.gamepadtester.appresources.view.EmptyRecyclerView;
import ru.talnelor.gamepadtester.appresources.view.ItemAdapter;
import ru.talnelor.gamepadtester.appresources.view.ProgressDialogFragment;
import ru.talnelor.gamepadtester.appresources.view.ProgressTask;
import ru.talnelor.gamepadtester.databinding.ListBinding;
import ru.talnelor.gamepadtester.ui.dialog.builder.ErrorDialogBuilder;
import ru.talnelor.gamepadtester.view.fragments.FileNameDialogFragment;

/**
 * Base file list: a menu item checks directory access behind a progress dialog, then asks for a
 * name and creates the file; operation results are shown by request id.
 */
public abstract class AbstractListFragment extends Fragment {

    private static final String TAG = AbstractListFragment.class.getCanonicalName();

    protected ListViewModel viewModel = null;

    protected ListBinding binding;

    /**
     * Maps request ids to message strings; an unmapped id reads as 0, and then nothing is shown.
     */
    private SparseIntArray messageResIds = new SparseIntArray();

    /**
     * 203 shows the mapped message as a snackbar and 202 as an error dialog; other codes show
     * nothing.
     */
    protected Observer<OperationResult> resultObserver = new Observer<OperationResult>() {
        @Override
        public void onChanged(OperationResult operationResult) {
            if (operationResult == null) {
                return;
            }

            int messageResId = messageResIds.get(operationResult.requestId);

            switch (operationResult.code) {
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
            // Null is written back after every code, and the guard above skips it.
            viewModel.operationResult.b(null);
        }
    };

    public static void showFragment(FragmentActivity activity, AbstractListFragment fragment) {
        FragmentTransaction fragmentTransaction = activity.g().a();
        fragmentTransaction.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.b(R.id.frame, fragment);
        fragmentTransaction.a(TAG);
        fragmentTransaction.b();
    }

    private void populateMessages() {
        messageResIds.put(302, R.string.message_file_restore_ok);
        messageResIds.put(303, R.string.message_file_restore_error);
        messageResIds.put(304, R.string.message_file_use_this_kl_ok);
        messageResIds.put(305, R.string.message_file_use_this_kl_error);
    }

    /**
     * Both view models are activity-scoped, so this list and the name dialog share the same
     * instances.
     */
    private void observeFileCreation() {
        final FragmentActivity activity = r();
        if (activity == null) {
            return;
        }
        final FileNameDialogFragment.ViewModel fileVm = ViewModelProviders.of(activity).get(FileNameDialogFragment.ViewModel.class);
        fileVm.fileName.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String fileName) {
                if (fileName == null) {
                    return;
                }
                // The name goes back to null after use, which the guard skips, so one name creates
                // one file.
                fileVm.createFile(getViewModel().getDirectoryPath(), fileName);
                fileVm.fileName.b(null);
            }
        });
        fileVm.errorCode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorCode) {
                if (errorCode == null) {
                    return;
                }

                FragmentActivity fa = r();
                if (fa != null) {
                    FileNameDialogFragment ff = (FileNameDialogFragment) fa.g().findFragmentByTag(FileNameDialogFragment.TAG);
                    if (ff != null) {
                        ff.f();
                    }
                }

                // 409, 410 and 499 return inside the switch after their own reset. Every other
                // code, listed or not, reaches the reset at the end. Only 200 reloads the list.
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
                        fileVm.errorCode.b(null);
                        return;
                    case 410:
                        DialogUtils.showDialog(fa, R.string.error_file_create, R.string.error_system_in_ro_mode);
                        fileVm.errorCode.b(null);
                        return;
                    case 499:
                        if (fa != null) {
                            DialogUtils.showMessageDialog(activity, R.string.error_root_access);
                            fileVm.errorCode.b(null);
                            return;
                        }
                        return;
                }

                fileVm.errorCode.b(null);
            }
        });
    }


    /**
     * The adapter is set again after reload so the view shows whatever getAdapter() returns now.
     */
    private void refreshList() {
        getViewModel().reload();
        binding.content.recyclerView.setAdapter(getViewModel().getAdapter());

    }

    private void observeProgress() {
        FragmentActivity activity = r();
        if (activity == null) {
            return;
        }
        final ProgressDialogFragment.ViewModel progressVm = ViewModelProviders.of(activity).get(ProgressDialogFragment.ViewModel.class);
        // This event is only reset; nothing on screen reacts to it.
        progressVm.shownEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean v) {
                if (v == null) {
                    return;
                }
                progressVm.shownEvent.b(null);
            }
        });
        progressVm.hiddenEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean v) {
                if (v == null) {
                    return;
                }

                FragmentActivity fa = r();
                if (fa != null) {
                    ProgressDialogFragment ff = (ProgressDialogFragment) fa.g().findFragmentByTag(ProgressDialogFragment.TAG);
                    if (ff != null) {
                        ff.f();
                    }
                }

                // True opens the file name dialog; false shows the root-access message.
                if (v) {
                    if (fa == null) {
                        return;
                    }
                    FileNameDialogFragment.newInstance().show(fa.g());
                } else {
                    showMessage(R.string.error_cant_create_new_file_with_root);
                }

                progressVm.hiddenEvent.b(null);
            }
        });
    }

    /**
     * Written in onBackground and read in onFinish, which may run on different threads.
     */
    volatile boolean restored;

    /**
     * Flags that carry the access result to handlePendingDialogs(), which runs after a delay
     * rather than inside onFinish.
     */
    boolean pendingNewFile = false;
    boolean pendingRootError = false;

    private void runFileTask() {

        final Context context = r();
        if (context == null) {
            return;
        }

        new ProgressTask(p(), R.layout.dialog_progress, true)
                .start(new ProgressTask.ProgressTaskListener() {
                    @Override
                    public void onBackground() {
                        restored = App.getInstance().getConfigManager().checkDirectoryAccess(getViewModel().getDirectoryPath());
                    }

                    @Override
                    public void onFinish() {
                        if (restored) {
                            pendingNewFile = true;
                        } else {
                            pendingRootError = true;
                        }
                        // Dialogs open 200 ms after the task finishes, not directly in onFinish.
                        binding.f().postDelayed(new Runnable() {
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
        f(true);

        binding = ListBinding.inflate(inflater, container, false);
        DialogUtils.setDisplayHomeAsUp((AppCompatActivity) r(), true);

        String title = getScreenTitle();
        if (title != null) {
            r().setTitle(title);
        }

        EmptyRecyclerView.setup(r(), binding.content.recyclerView, getViewModel().getAdapter(), binding.content.emptyView);

        observeProgress();
        observeFileCreation();
        populateMessages();

        return binding.f();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem menuItem;

        menuItem = menu.add(R.string.menu_file_new);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setIcon(VectorDrawableCompat.create(s(), R.drawable.vd_file_new, null));
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem i) {

                // Every tap starts a fresh access check before any dialog opens.
                runFileTask();
                return true;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Observes with the fragment as owner; a repeat call with the same owner adds no second
     * observer.
     */
    protected void setViewModel(ListViewModel viewModel) {
        this.viewModel = viewModel;

        viewModel.operationResult.observe(this, resultObserver);

    }

    protected void showDeleteError() {
        new ErrorDialogBuilder(a(R.string.dialog_delete_error_message))
                .setTitle(a(R.string.dialog_error_title))
                .setButtonText(a(R.string.dialog_button_ok))
                .build().show(r().g());
    }

    public void showMessage(int messageResId) {
        Snackbar.make(binding.f(), messageResId, Snackbar.LENGTH_SHORT).a();
    }

    public abstract String getScreenTitle();

    public abstract ListViewModel getViewModel();


    public void showErrorDialog(int messageTextResId) {
        new ErrorDialogBuilder(a(messageTextResId))
                .setButtonText(a(R.string.dialog_button_ok))
                .build().show(r().g());
    }

    /**
     * Contract each list screen supplies: its directory, a way to reload, and the adapter to show.
     */
    public abstract static class ListViewModel extends ViewModel {
        protected android.support.v4.f.n<ItemAdapter.ItemClickListener> rowMap = new android.support.v4.f.n<>();
        protected android.support.v4.f.n<ItemAdapter.ItemChangeListener> headerMap = new android.support.v4.f.n<>();

        protected MutableLiveData<OperationResult> restoreResult = new MutableLiveData<>();
        public MutableLiveData<OperationResult> operationResult = new MutableLiveData<>();

        public abstract String getDirectoryPath();

        public abstract void reload();

        public abstract ItemAdapter getAdapter();

        public MutableLiveData<OperationResult> getRestoreResult() {
            return restoreResult;
        }
    }

    /**
     * Each flag is cleared before its dialog is built, so a second call shows nothing. If there is
     * no context, the dialog is dropped, not kept pending.
     */
    public void handlePendingDialogs() {
        if (pendingNewFile) {
            pendingNewFile = false;
            final FragmentActivity activity = r();
            if (activity != null) {
                FileNameDialogFragment.newInstance().show(activity.g());
            }
        }
        if (pendingRootError) {
            pendingRootError = false;
            final Context ctx = p();
            if (ctx != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.b(R.string.error_root_access);
                builder.a(android.R.string.ok, null);
                final AlertDialog dialog = builder.b();
                dialog.show();
            }
        }
    }
}
