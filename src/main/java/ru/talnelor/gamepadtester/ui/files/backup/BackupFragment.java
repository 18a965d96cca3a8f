/*
 * Screen that lists backup files: it binds a RecyclerView to BackupViewModel's adapter and entity,
 * and handles BackupEvent values in onEvent by showing dialogs, navigating, requesting permissions
 * or adding banner ads. File-action choices come back as FileActionState from the activity-scoped
 * FileActionsViewModel and reach handleState, which opens either a rename dialog or a delete
 * confirmation. Rename confirmations return as RenameEffect to handleEffect, which asks
 * BackupViewModel to rename the file. Message dialogs are built by id in createDialog. The binding
 * and ad views exist only between onCreateView and onDestroyView.
 */
package ru.talnelor.gamepadtester.ui.files.backup;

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
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import mc.AdFactory;

import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

import databinding.FragmentBackupBinding;

import dialogs.MessageDialogFragment;

import fileactions.FileActionState;
import fileactions.FileActionsDialog;
import fileactions.FileActionsViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import rename.RenameEffect;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.libinput.BaseInputFragment;

import util.AdsUtils;
import utils.PermissionUtils;

public final class BackupFragment extends BaseInputFragment<BackupEntity, BackupState, BackupEvent> implements
        MessageDialogFragment.Listener {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; it is read through getBinding, which
     * fails while it is null.
     */
    private FragmentBackupBinding binding;
    /**
     * Each Lazy creates its view model on the first getValue. Every factory producer calls
     * requireActivity, so none of these may be read before the fragment is attached.
     */
    private final Lazy viewModel;
    private final Lazy fileViewModel;
    private final Lazy renameViewModel;
    private final ActivityResultLauncher permissionLauncher;
    /**
     * Set by showBannerAd or showNativeBannerAd inside bannerHolder, then destroyed and detached
     * in onDestroyView.
     */
    private AdView adView;
    private BannerAdView bannerAdView;

    /**
     * Created once per fragment instance and attached to the new view lifecycle owner in every
     * onCreateView.
     */
    private final ru.belvetro.libmvi.EventObserver stateObserver;
    private final ru.belvetro.libmvi.EventObserver effectObserver;

    public BackupFragment() {
        BackupViewModelFactory viewModelFactoryLambda = new BackupViewModelFactory();
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // The owner is resolved lazily and shared by the store and extras producers
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProducer));

        // Scoped to this fragment's own store. FragmentProvider returns the fragment and
        // StoreOwnerProvider casts it to ViewModelStoreOwner. The shared lazy resolves it once,
        // without synchronization, for both the store lookup and the extras lookup.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BackupViewModel.class),
                new OwnerViewModelStoreProvider(ownerLazy),
                new OwnerViewModelExtrasProvider(
                        null,
                        ownerLazy
                ), viewModelFactoryLambda
        );
        FileViewModelFactory fileViewModelFactoryLambda = new FileViewModelFactory();
        // Scoped to the activity's store, so a lookup of FileActionsViewModel against that store
        // returns the same instance this fragment uses.
        this.fileViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FileActionsViewModel.class),
                new ActivityViewModelStoreProvider(this),
                new ViewModelExtrasProvider(null, this),
                fileViewModelFactoryLambda
        );
        MenuViewModelFactory renameViewModelFactoryLambda = new MenuViewModelFactory();
        // FragmentViewModelStoreProvider also returns the activity's store, so the rename view
        // model is activity-scoped like the file-actions one.
        this.renameViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(rename.RenameViewModel.class),
                new FragmentViewModelStoreProvider(this),
                new FragmentViewModelExtrasProvider(null, this),
                renameViewModelFactoryLambda
        );
        // Registered in the constructor because the Activity Result API requires registration
        // before the fragment is created; the granted flag goes to onPermissionResult.
        this.permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                (result) -> {
                    this.onPermissionResult(this, result);
                }
        );
        this.stateObserver = new StateObserver();
        this.effectObserver = new EffectObserver();
    }

    /**
     * Receives FileActionState values from stateObserver. Rename fills the rename view model with
     * a title and the file name at the state's position, then shows RenameDialog through the
     * activity's fragment manager. Any other state is ignored.
     */
    private final void handleState(FileActionState state) {
        if (state instanceof FileActionState.Rename) {
            getRenameViewModel().setTitle(getString(R.string.menu_rename));
            getRenameViewModel().setText(getViewModel().getFileName(((FileActionState.Rename) state).getPosition()));
            new rename.RenameDialog().show(requireActivity().getSupportFragmentManager());
        } else if (state instanceof FileActionState.Delete) {
            // The message holds only the file name; case 102 in createDialog formats it into the
            // confirmation text.
            MessageDialogFragment deleteDialog = (new MessageDialogFragment())
                    .setDialogId(102)
                    .setTarget(R.id.nav_host_fragment_content_main, this.getId())
                    .setMessage(getViewModel().getFileName(((FileActionState.Delete) state).getPosition()));
            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            deleteDialog.show(activity);
        }
    }

    /**
     * Only Confirmed is acted on. It carries both the old and the new name, so renaming needs no
     * stored position; other effects are ignored.
     */
    private final void handleEffect(RenameEffect effect) {
        if (effect instanceof RenameEffect.Confirmed) {
            this.getViewModel().renameFile(((RenameEffect.Confirmed) effect).getOldName(), ((RenameEffect.Confirmed) effect).getNewName());
        }
    }

    /**
     * Intrinsics.checkNotNull throws NullPointerException when this runs before onCreateView or
     * after onDestroyView has cleared the binding.
     */
    private final FragmentBackupBinding getBinding() {
        FragmentBackupBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    public final BackupViewModel getViewModel() {
        return (BackupViewModel) viewModel.getValue();
    }

    /**
     * Gives the base class the same lazily created BackupViewModel this fragment uses.
     */
    @Override
    public ru.belvetro.libmvi.BaseViewModel getBaseViewModel() {
        return getViewModel();
    }

    @Override
    public void onEvent(BackupEvent event) {
        // The ShowError, RenameError and DeleteError branches only build a dialog with id 101 and
        // fall through to the shared show call at the end; every other branch acts directly and
        // returns. An event that matches no branch reaches the last else and is dropped.
        Intrinsics.checkNotNullParameter(event, "event");
        String message;
        MessageDialogFragment dialog;
        if (event instanceof BackupEvent.ShowError) {
            dialog = (
                    new MessageDialogFragment())
                    .setDialogId(101)
                    .setTarget(R.id.nav_host_fragment_content_main, this.getId())
                    .setTitle(this.getString(R.string.save_dialog_error_title))
                    .setMessage(((BackupEvent.ShowError) event).getMessage()
            );
        } else if (Intrinsics.areEqual(event, BackupEvent.RequestStorageAccess.INSTANCE)) {
            PermissionUtils.requestStorageAccess(this);
            return;
        } else if (Intrinsics.areEqual(event, BackupEvent.RequestReadPermission.INSTANCE)) {
            // The result arrives in onPermissionResult, which reloads the list only when the
            // permission is granted.
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        } else if (event instanceof BackupEvent.OpenFile) {
            // The event's path becomes the argument of the generated open-file navigation action.
            FragmentKt.findNavController(this).navigate(BackupFragmentDirections.Companion.actionOpenFile((((BackupEvent.OpenFile) event).getPath())));
            return;
        } else if (event instanceof BackupEvent.ShowFileActions) {
            // Title and position are set on the activity-scoped view model before the dialog is
            // shown. The Rename and Delete states that later reach handleState carry a position,
            // which handleState turns into a file name.
            getFileViewModel().setTitle(((BackupEvent.ShowFileActions) event).getTitle());
            getFileViewModel().setPosition(((BackupEvent.ShowFileActions) event).getPosition());
            FileActionsDialog fileActionsDialog = new FileActionsDialog();
            FragmentManager manager = this.requireActivity().getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "requireActivity().supportFragmentManager");
            fileActionsDialog.show(manager);
            return;
        } else if (event instanceof BackupEvent.RenameError) {
            dialog = (new MessageDialogFragment()).setDialogId(101).setTarget(R.id.nav_host_fragment_content_main, this.getId()).setTitle(this.getString(R.string.save_dialog_error_title));
            // Example: for oldFilename "slot1.bak" the rename_error_message format string receives
            // "slot1.bak" as its argument.
            message = this.getString(R.string.rename_error_message, ((BackupEvent.RenameError) event).getOldFilename());
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.renam…ssage, event.oldFilename)");
            dialog = dialog.setMessage(message);
        } else if (event instanceof BackupEvent.DeleteError) {
            dialog = (
                    new MessageDialogFragment())
                    .setDialogId(101)
                    .setTarget(R.id.nav_host_fragment_content_main, this.getId())
                    .setTitle(this.getString(R.string.save_dialog_error_title))
                    .setMessage(this.getString(R.string.dialog_delete_error_message)
            );
        } else if (Intrinsics.areEqual(event, BackupEvent.ShowBannerAd.INSTANCE)) {
            // The banner is added only when AdsUtils reports ads as available; otherwise the event
            // has no effect.
            if (AdsUtils.isAdsAvailable(this)) {
                this.showBannerAd();
            }
            return;
        } else {
            if (Intrinsics.areEqual(event, BackupEvent.ShowYandexBannerAd.INSTANCE)) {
                if (AdsUtils.isAdsAvailable(this)) {
                    this.showNativeBannerAd();
                }
            }
            return;
        }

        // Only the three error branches reach this point, and each of them has assigned dialog.
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        dialog.show(activity);
    }

    // 100: folder picker, 101: error message, 102: delete confirmation
    @Override
    public Dialog createDialog(int dialogId, MessageDialogFragment dialogFragment) {
        // The dialog's content depends on dialogId. An id outside the three cases yields an
        // AlertDialog with no title, message or buttons.
        Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());

        switch (dialogId) {
            case 100:
                builder.setTitle(R.string.menu_folder);
                // The view model's folders are listed with the current index checked; a tap goes
                // to onFolderSelected.
                builder.setSingleChoiceItems(this.getViewModel().getFolders(), this.getViewModel().getSelectedFolderIndex(),
                        (dialog, index) -> onFolderSelected(this, dialog, index));
                break;
            case 101:
                builder.setTitle(dialogFragment.getTitle());
                builder.setMessage(dialogFragment.getMessage());
                builder.setPositiveButton(R.string.dialog_button_ok, null);
                break;
            case 102:
                builder.setTitle(this.getString(R.string.dialog_delete_title));
                // Example: a message of "slot2.sav" is inserted into the dialog_delete format
                // string to build the confirmation question.
                builder.setMessage(this.getString(R.string.dialog_delete, dialogFragment.getMessage()));
                // Only a positive button is set. Closing the dialog any other way deletes nothing.
                builder.setPositiveButton(R.string.menu_remove, (dialog, index) -> onRemoveConfirmed(this, dialog, index));
                break;
        }
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        return dialog;
    }

    private static final void onFolderSelected(BackupFragment fragment, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The dialog is dismissed first because a single-choice item does not close an AlertDialog
        // on its own; then the chosen index goes to the view model.
        dialog.dismiss();
        fragment.getViewModel().selectFolder(which);
    }

    private static final void onRemoveConfirmed(BackupFragment fragment, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // deleteFile is called with no file name or position argument.
        fragment.getViewModel().deleteFile();
    }

    private final FileActionsViewModel getFileViewModel() {
        return (FileActionsViewModel) fileViewModel.getValue();
    }

    private final rename.RenameViewModel getRenameViewModel() {
        return (rename.RenameViewModel) renameViewModel.getValue();
    }

    private static final void onPermissionResult(BackupFragment fragment, Boolean isGranted) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(isGranted, "isGranted");
        // A denied permission leaves the list as it is; only a grant triggers updateList.
        if (isGranted.booleanValue()) {
            fragment.getViewModel().updateList();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // R.string.menu_folder serves as both the item id and its title. SHOW_AS_ACTION_NEVER
        // keeps the item in the overflow menu.
        MenuItem menuItem = menu.add(Menu.NONE, R.string.menu_folder, 0, R.string.menu_folder);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menuItem.setOnMenuItemClickListener((item) -> onFolderMenuClick(this, item));
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Shows the folder picker, which createDialog builds for id 100, and returns true to mark the
     * click as handled.
     */
    private static final boolean onFolderMenuClick(BackupFragment fragment, MenuItem it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        MessageDialogFragment dialog = new MessageDialogFragment()
                .setDialogId(100).setTarget(R.id.nav_host_fragment_content_main, fragment.getId());
        dialog.show(fragment.requireActivity());
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Without this call the system does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        // The binding is assigned before any getBinding call below, because those calls would
        // otherwise throw.
        this.binding = FragmentBackupBinding.inflate(inflater, container, false);
        // The view lifecycle owner lets observable data in the bound entity update the layout
        // while the view exists.
        this.getBinding().setLifecycleOwner(this.getViewLifecycleOwner());
        this.getBinding().setEntity(getViewModel().getEntity());
        this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this.requireActivity()));
        this.getBinding().recyclerView.setAdapter(this.getViewModel().getAdapter());
        // Both observers are tied to the view lifecycle, so they stop receiving when the view is
        // destroyed and are registered again on the next onCreateView.
        this.getFileViewModel().getStates().observeEvent(this.getViewLifecycleOwner(), this.stateObserver);
        this.getRenameViewModel().getEffects().observeEvent(this.getViewLifecycleOwner(), this.effectObserver);
        View view = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Ads are destroyed and removed while the binding still exists, because getBinding throws
        // once the binding is cleared below.
        AdView currentAdView = adView;
        if (currentAdView != null) {
            currentAdView.destroy();
            getBinding().bannerHolder.removeView(currentAdView);
            adView = null;
        }
        BannerAdView currentBannerAdView = bannerAdView;
        if (currentBannerAdView != null) {
            currentBannerAdView.destroy();
            getBinding().bannerHolder.removeView(currentBannerAdView);
            bannerAdView = null;
        }
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onPause() {
        AdView currentAdView = adView;
        if (currentAdView != null) {
            currentAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // refresh runs on every resume, including the first one after the view is created.
        super.onResume();
        AdView currentAdView = adView;
        if (currentAdView != null) {
            currentAdView.resume();
        }
        getViewModel().refresh();
    }

    private final void showBannerAd() {
        FrameLayout bannerHolder = getBinding().bannerHolder;
        Intrinsics.checkNotNullExpressionValue(bannerHolder, "binding.bannerHolder");
        // The ad view is kept so that onPause, onResume and onDestroyView can act on it.
        adView = AdFactory.createAdView(this, bannerHolder);
    }

    private final void showNativeBannerAd() {
        FrameLayout bannerHolder = getBinding().bannerHolder;
        Intrinsics.checkNotNullExpressionValue(bannerHolder, "binding.bannerHolder");
        bannerAdView = AdFactory.createBannerAdView(this, bannerHolder);
    }

    /**
     * All three factory producers build a SavedStateViewModelFactory from the application and this
     * fragment. Saved state and default arguments therefore come from the fragment, even for the
     * activity-scoped models.
     */
    private final class BackupViewModelFactory extends Lambda implements Function0
    {
        BackupViewModelFactory()
        {
            super(0);
        }

        @Override
        public ViewModelProvider.Factory invoke()
        {
            FragmentActivity owner = requireActivity();
            Application application = owner.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
            return new SavedStateViewModelFactory(application, BackupFragment.this);
        }
    }

    private final class FileViewModelFactory extends Lambda implements Function0
    {
        FileViewModelFactory()
        {
            super(0);
        }

        @Override
        public ViewModelProvider.Factory invoke()
        {
            FragmentActivity owner = requireActivity();
            Application application = owner.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
            return new SavedStateViewModelFactory(application, BackupFragment.this);
        }
    }

    private final class MenuViewModelFactory extends Lambda implements Function0
    {
        MenuViewModelFactory()
        {
            super(0);
        }

        @Override
        public ViewModelProvider.Factory invoke()
        {
            FragmentActivity owner = requireActivity();
            Application application = owner.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
            return new SavedStateViewModelFactory(application, BackupFragment.this);
        }
    }

    /**
     * Each delivered value is cast to FileActionState; a value of any other type throws
     * ClassCastException.
     */
    private final class StateObserver implements ru.belvetro.libmvi.EventObserver
    {
        @Override
        public void onEvent(Object state)
        {
            handleState((FileActionState) state);
        }
    }

    /**
     * Each delivered value is cast to RenameEffect before it is handled.
     */
    private final class EffectObserver implements ru.belvetro.libmvi.EventObserver
    {
        @Override
        public void onEvent(Object effect)
        {
            handleEffect((RenameEffect) effect);
        }
    }
}
