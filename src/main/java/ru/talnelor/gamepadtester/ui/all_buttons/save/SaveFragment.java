/*
 * Drives the save screen. The constructor wires a SaveViewModel kept in this fragment's own store,
 * a FileNameViewModel kept in the activity's store, and a permission launcher. onCreateView binds
 * the entity, passes the navigation arguments to the view model, and observes file-name events for
 * as long as the view lives. The save menu item fills in the FileNameViewModel and shows
 * FileNameDialog, and an Entered event then stores the name and starts saving. Outcomes return as
 * SaveEvent values through onEvent, which shows toasts, dialogs or the permission prompt, and
 * createDialog builds those dialogs by id.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.save;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;

import binding.FragmentSaveBinding;

import dialogs.MessageDialogFragment;

import filename.FileNameDialog;
import filename.FileNameEvent;
import filename.FileNameViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.libinput.BaseFragment;
import ru.belvetro.libmvi.BaseViewModel;
import ru.belvetro.libmvi.EventObserver;

import savescreen.SaveFragmentArgs;

import utils.PermissionUtils;

/**
 * Save screen. It binds SaveEntity from SaveViewModel, offers a folder menu item and a save menu
 * item, and reacts to SaveEvent values. It also acts as the MessageDialogFragment listener that
 * builds its dialogs.
 */
public final class SaveFragment extends BaseFragment<SaveEntity, SaveState, SaveEvent> implements MessageDialogFragment.Listener {

    /**
     * Has no members; the marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding fails outside that window.
     */
    private FragmentSaveBinding binding;

    /**
     * Parses SaveFragmentArgs from the arguments Bundle on first access, and ArgumentsProvider
     * throws if the fragment has no arguments.
     */
    private final NavArgsLazy argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(SaveFragmentArgs.class), new ArgumentsProvider(this));
    private final Lazy viewModelLazy;
    /**
     * Kept in the activity store, so any component that requests FileNameViewModel from that store
     * gets this same instance.
     */
    private final Lazy fileNameViewModelLazy;
    /**
     * Created once in the constructor and reused each time a new view starts observing.
     */
    private final EventObserver fileNameObserver;
    private final ActivityResultLauncher<String> permissionLauncher;

    private final SaveFragmentArgs getArgs() {
        return (SaveFragmentArgs) this.argsLazy.getValue();
    }

    private final FragmentSaveBinding getBinding() {
        FragmentSaveBinding fragmentSaveBinding = this.binding;
        // Throws when called before onCreateView or after onDestroyView.
        Intrinsics.checkNotNull(fragmentSaveBinding);
        return fragmentSaveBinding;
    }

    private final FileNameViewModel getFileNameViewModel() {
        return (FileNameViewModel) this.fileNameViewModelLazy.getValue();
    }

    /**
     * Only Entered acts, and other event types are ignored. The name is stored before save() so
     * that the save uses the entered name.
     */
    private final void onFileNameEvent(FileNameEvent fileNameEvent) {
        if (fileNameEvent instanceof FileNameEvent.Entered) {
            getViewModel().setFileName(((FileNameEvent.Entered) fileNameEvent).getFileName());
            getViewModel().save();
        }
    }

    // The result of the permission request is not used.
    private static final void onPermissionResult(Boolean granted) {
    }

    public final SaveViewModel getViewModel() {
        return (SaveViewModel) this.viewModelLazy.getValue();
    }

    /**
     * PermissionDenied, RequestPermission and Saved are singletons compared by equality. Error is
     * matched by type and carries the message. Any other event does nothing.
     */
    @Override
    public void onEvent(SaveEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (Intrinsics.areEqual(event, SaveEvent.PermissionDenied.INSTANCE)) {
            PermissionUtils.onPermissionDenied(this);
            return;
        }
        if (Intrinsics.areEqual(event, SaveEvent.RequestPermission.INSTANCE)) {
            // Requests only WRITE_EXTERNAL_STORAGE, through the launcher registered in the
            // constructor.
            this.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        if (Intrinsics.areEqual(event, SaveEvent.Saved.INSTANCE)) {
            Toast.makeText(requireActivity(), R.string.save_toast_success, Toast.LENGTH_SHORT).show();
            // After a successful save the screen closes by popping the navigation back stack.
            androidx.navigation.fragment.FragmentKt.findNavController(this).popBackStack();
        } else if (event instanceof SaveEvent.Error) {
            // Id 101 selects the error branch in createDialog. The target gets the nav host
            // container id and this fragment's id.
            MessageDialogFragment errorDialog = new MessageDialogFragment().setDialogId(101).setTarget(R.id.nav_host_fragment_content_main, getId());
            String title = getString(R.string.save_dialog_error_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.save_dialog_error_title)");
            MessageDialogFragment errorDialogWithText = errorDialog.setTitle(title).setMessage(((SaveEvent.Error) event).getMessage());
            FragmentActivity fragmentActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
            errorDialogWithText.show(fragmentActivity);
        }
    }

    /**
     * which is the index of the tapped folder, for example 2 for the third entry. The dialog is
     * dismissed before that index reaches the view model.
     */
    private static final void onFolderSelected(SaveFragment saveFragment, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(saveFragment, "this$0");
        dialogInterface.dismiss();
        saveFragment.getViewModel().selectFolder(which);
    }

    private static final boolean onFolderMenuClick(SaveFragment saveFragment, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(saveFragment, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        // Id 100 makes createDialog build the folder chooser, which reads its items from the view
        // model, so no title or message is set here.
        MessageDialogFragment folderDialog = new MessageDialogFragment().setDialogId(100).setTarget(R.id.nav_host_fragment_content_main, saveFragment.getId());
        FragmentActivity fragmentActivity = saveFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        folderDialog.show(fragmentActivity);
        return true;
    }

    private static final boolean onSaveMenuClick(SaveFragment saveFragment, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(saveFragment, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        // While the entity's saving flag is set, the click does nothing, so a second save cannot
        // start during one in progress. The method still returns true, marking the click handled.
        if (!saveFragment.getViewModel().getEntity().getSaving().get()) {
            FileNameViewModel fileNameViewModel = saveFragment.getFileNameViewModel();
            String title = saveFragment.getString(R.string.filename_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.filename_title)");
            fileNameViewModel.setTitle(title);
            // Pre-fills the dialog with the current file name. The dialog is shown on the
            // activity's fragment manager, which matches the activity-scoped FileNameViewModel.
            saveFragment.getFileNameViewModel().setFileName(saveFragment.getViewModel().getFileName());
            FileNameDialog fileNameDialog = new FileNameDialog();
            FragmentManager fragmentManager = saveFragment.requireActivity().getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
            fileNameDialog.show(fragmentManager);
        }
        return true;
    }

    // Dialog id 100 is the folder picker, 101 the error message.
    @Override // dialogs.MessageDialogFragment.Listener
    public Dialog createDialog(int id, MessageDialogFragment dialogFragment) {
        Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Any id other than 100 or 101 produces an empty AlertDialog from the unconfigured
        // builder.
        if (id != 100) {
            if (id == 101) {
                builder.setTitle(dialogFragment.getTitle());
                builder.setMessage(dialogFragment.getMessage());
                // A null listener means OK only closes the dialog.
                builder.setPositiveButton(R.string.dialog_button_ok, null);
            }
        } else {
            builder.setTitle(R.string.menu_folder);
            // Pre-checks the currently selected index, and each tap is routed through
            // onFolderSelected.
            builder.setSingleChoiceItems(getViewModel().getFolders(), getViewModel().getSelectedFolder(), (dialogInterface, which) -> onFolderSelected(this, dialogInterface, which));
        }
        AlertDialog alertDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
        return alertDialog;
    }

    public SaveFragment() {
        // Both factory producers call requireActivity, so the first access to either view model
        // must happen while the fragment is attached.
        final class SaveViewModelFactoryProducer extends Lambda implements Function0 {
            SaveViewModelFactoryProducer() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final ViewModelProvider.Factory invoke() {
                Application application = SaveFragment.this.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                // The fragment serves as the SavedStateRegistryOwner for the factory.
                return new SavedStateViewModelFactory(application, SaveFragment.this);
            }
        }
        final class FileNameViewModelFactoryProducer extends Lambda implements Function0 {
            FileNameViewModelFactoryProducer() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final ViewModelProvider.Factory invoke() {
                Application application = SaveFragment.this.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                return new SavedStateViewModelFactory(application, SaveFragment.this);
            }
        }
        SaveViewModelFactoryProducer saveViewModelFactoryProducer = new SaveViewModelFactoryProducer();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // FragmentProvider returns this fragment and ViewModelStoreOwnerProvider casts it. The
        // NONE-mode Lazy resolves it once without synchronization, so it must be read from a
        // single thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
        // Although the providers are named after the activity, ownerLazy yields this fragment, so
        // SaveViewModel lives in the fragment's own store and takes the fragment's default extras.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SaveViewModel.class), new ActivityViewModelStoreProvider(ownerLazy), new ActivityCreationExtrasProvider(null, ownerLazy), saveViewModelFactoryProducer);
        this.fileNameViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FileNameViewModel.class), new FragmentActivityStoreProvider(this), new CreationExtrasProvider(null, this), new FileNameViewModelFactoryProducer());
        this.fileNameObserver = new EventObserver() {
            @Override
            public void onEvent(Object event) {
                handle((FileNameEvent) event);
            }

            public void handle(FileNameEvent fileNameEvent) {
                onFileNameEvent(fileNameEvent);
            }
        };
        // Registration happens during construction because registerForActivityResult has to be
        // called before the fragment is created.
        ActivityResultLauncher<String> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> onPermissionResult(result));
        Intrinsics.checkNotNullExpressionValue(activityResultLauncher, "registerForActivityResul\u2026.RequestPermission()) { }");
        this.permissionLauncher = activityResultLauncher;
    }

    @Override
    public BaseViewModel getBaseViewModel() {
        return getViewModel();
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        // Item ids reuse the string resource ids. SHOW_AS_ACTION_NEVER puts both items in the
        // overflow menu.
        MenuItem folderItem = menu.add(Menu.NONE, R.string.menu_folder, Menu.NONE, R.string.menu_folder);
        folderItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        folderItem.setOnMenuItemClickListener(menuItem -> onFolderMenuClick(this, menuItem));
        MenuItem saveItem = menu.add(Menu.NONE, R.string.menu_save, Menu.NONE, R.string.menu_save);
        saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        saveItem.setOnMenuItemClickListener(menuItem -> onSaveMenuClick(this, menuItem));
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Without this, onCreateOptionsMenu is not called and neither menu item appears.
        setHasOptionsMenu(true);
        // binding is assigned before any getBinding call below. attachToParent is false because
        // the fragment manager adds the returned root itself.
        this.binding = FragmentSaveBinding.inflate(layoutInflater, viewGroup, false);
        // Lets LiveData used by the layout follow this fragment's lifecycle.
        getBinding().setLifecycleOwner(this);
        getBinding().setEntity(getViewModel().getEntity());
        SaveFragmentArgs saveFragmentArgs = getArgs();
        // Arguments are passed again each time the view is recreated, for example on returning
        // from the back stack.
        getViewModel().setArgs(saveFragmentArgs.getDevice(), saveFragmentArgs.getResult());
        // Tying observation to the view lifecycle removes the observer when the view is destroyed,
        // so recreating the view does not register it twice.
        getFileNameViewModel().getEvents().observeEvent(getViewLifecycleOwner(), this.fileNameObserver);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference. getBinding then fails until onCreateView runs again.
        this.binding = null;
    }
}
