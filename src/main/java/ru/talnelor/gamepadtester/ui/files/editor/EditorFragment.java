/*
 * Shows a text editor for the file whose path comes in the navigation arguments. onCreateView
 * binds the view model's entity, asks the view model to load that path, and copies the view
 * model's title into the activity title. The overflow Save item opens a confirmation
 * MessageDialogFragment, whose AlertDialog is built in createDialog; its positive button calls the
 * view model's save. Save results come back as events: success shows a toast and pops the back
 * stack, and an error opens a second dialog with the message.
 */
package ru.talnelor.gamepadtester.ui.files.editor;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import databinding.EditorFragmentBinding;

import dialogs.MessageDialogFragment;

import editorscreen.EditorFragmentArgs;

import androidx.lifecycle.SavedStateViewModelFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.libinput.BaseInputFragment;
import ru.belvetro.libmvi.BaseViewModel;

public final class EditorFragment
    extends BaseInputFragment<EditorEntity, EditorState, EditorEvent>
    implements
    MessageDialogFragment.Listener {

    public static final Companion Companion = new Companion(
        null);
    /**
     * These ids, set with setDialogId, are what createDialog compares against requestCode to pick
     * which dialog to build.
     */
    private static final int ID_SAVE_ERROR_DIALOG = 101;
    private static final int ID_SAVE_TO_FILE_CONFIRM_DIALOG = 100;

    @Nullable
    private EditorFragmentBinding binding;
    private final NavArgsLazy argsLazy;
    private final Lazy viewModel;

    public EditorFragment() {
        FragmentProvider ownerProducer = new FragmentProvider(this);
        Function0 factoryProducer = () -> {
            Application app = requireActivity().getApplication();
            Intrinsics.checkNotNullExpressionValue(app, "requireActivity().application");
            return new SavedStateViewModelFactory(app, this);
        };
        Lazy owner = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new OwnerStoreProvider(ownerProducer));
        // The store and the creation extras come from the same owner lazy, which resolves to this
        // fragment. The null producer makes CreationExtrasProvider use the fragment's default
        // extras.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EditorViewModel.class),
            new ViewModelStoreProvider(owner),
            new CreationExtrasProvider(null, owner), factoryProducer);
        // Arguments are read lazily. A fragment without an arguments bundle throws
        // IllegalStateException on the first getArgs call.
        argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(EditorFragmentArgs.class),
            new ArgumentsProvider(this));
    }

    /**
     * The confirmation dialog is shown without a title or message of its own; its content is
     * filled in when createDialog receives ID_SAVE_TO_FILE_CONFIRM_DIALOG. It targets this
     * fragment by its id inside the main navigation host. Returning true marks the click as
     * handled.
     */
    private static boolean onSaveMenuItemClick(EditorFragment editorFragment,
                                               MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(editorFragment, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        new MessageDialogFragment()
            .setDialogId(ID_SAVE_TO_FILE_CONFIRM_DIALOG)
            .setTarget(R.id.nav_host_fragment_content_main, editorFragment.getId())
            .show(editorFragment.requireActivity());
        return true;
    }

    /**
     * Runs from the confirm dialog's positive button. The dialog and the which value are not used;
     * only save is requested.
     */
    private static void onSaveConfirmed(
        EditorFragment editorFragment,
        DialogInterface dialogInterface,
        int which) {
        Intrinsics.checkNotNullParameter(editorFragment, "this$0");
        editorFragment.getViewModel().save();
    }

    private final EditorFragmentArgs getArgs() {
        return (EditorFragmentArgs) argsLazy.getValue();
    }

    private final EditorFragmentBinding getBinding() {
        EditorFragmentBinding editorFragmentBinding = binding;
        Intrinsics.checkNotNull(editorFragmentBinding);
        return editorFragmentBinding;
    }

    public final EditorViewModel getViewModel() {
        return (EditorViewModel) viewModel.getValue();
    }

    @NonNull
    @Override
    public BaseViewModel getBaseViewModel() {
        return getViewModel();
    }

    @Override
    public void onEvent(EditorEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The toast is shown before popBackStack removes this screen. The return ends handling,
        // since SaveSuccess is not a SaveError.
        if (Intrinsics.areEqual(event, EditorEvent.SaveSuccess.INSTANCE)) {
            Toast.makeText(requireActivity(), R.string.save_toast_success,
                Toast.LENGTH_SHORT).show();
            FragmentKt.findNavController(this).popBackStack();
            return;
        }
        if (event instanceof EditorEvent.SaveError) {
            String message = ((EditorEvent.SaveError) event).getMessage();
            // A SaveError without a message gets the generic unknown-error text instead.
            if (message == null) {
                message = getString(R.string.save_dialog_error_unknown_message);
                Intrinsics.checkNotNullExpressionValue(message,
                    "getString(R.string.save_\u2026og_error_unknown_message)");
            }
            // The title and message are stored on the dialog fragment so that createDialog can
            // read them back through getTitle and getMessage.
            new MessageDialogFragment().setDialogId(ID_SAVE_ERROR_DIALOG)
                .setTarget(R.id.nav_host_fragment_content_main, getId())
                .setTitle(getString(R.string.save_dialog_error_title)).setMessage(message)
                .show(requireActivity());
        }
    }

    @Override
    public Dialog createDialog(int requestCode, MessageDialogFragment dialogFragment) {
        Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        if (requestCode == ID_SAVE_ERROR_DIALOG) {
            builder.setTitle(dialogFragment.getTitle());
            builder.setMessage(dialogFragment.getMessage()).setPositiveButton(R.string.dialog_button_ok, null);
        } else {
            if (requestCode == ID_SAVE_TO_FILE_CONFIRM_DIALOG) {
                builder.setMessage(
                    getString(R.string.error_file_save_message));
                DialogInterface.OnClickListener listener = (dialog, which) -> onSaveConfirmed(
                    EditorFragment.this, dialog, which);
                builder.setPositiveButton(R.string.menu_file_save, listener);
            }
        }
        AlertDialog alertDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
        return alertDialog;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu,
                                    @NonNull MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The string resource id doubles as the menu item id. SHOW_AS_ACTION_NEVER keeps the item in
        // the overflow menu.
        MenuItem itemSave = menu.add(Menu.NONE, R.string.menu_save, 0,
            R.string.menu_save);
        itemSave.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        itemSave.setOnMenuItemClickListener(menuItem -> onSaveMenuItemClick(
            EditorFragment.this, menuItem));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Without this call onCreateOptionsMenu is not invoked and the Save item never appears.
        setHasOptionsMenu(true);
        binding = EditorFragmentBinding.inflate(inflater, container, false);
        // Bindings follow the view's lifecycle, not the fragment's, so they stop updating once the
        // view is destroyed even while the fragment is kept on the back stack.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        EditorEntity model = getViewModel().getEntity();
        getBinding().setEntity(model);

        // The load request runs every time the view is created, for example when returning from
        // the back stack, using the same path argument.
        EditorFragmentArgs args = getArgs();
        getViewModel().load(args.getPath());
        // Null titles are skipped, so the activity keeps its previous title until the view model
        // publishes a non-null one.
        Observer titleObserver = new ObserverAdapter(new Function1<String, Unit>() {

            public final void updateTitle(final String title) {
                if (title == null) {
                    return;
                }

                requireActivity().setTitle(title);
            }

            @Override
            public Unit invoke(String title) {
                updateTitle(title);
                return Unit.INSTANCE;
            }
        });
        // Observing with the view lifecycle owner removes this observer when the view is
        // destroyed. Each onCreateView then adds a new one, so observers do not pile up.
        getViewModel().getTitle().observe(getViewLifecycleOwner(), titleObserver);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared after super so that any later getBinding call throws instead of
        // touching a dead view.
        super.onDestroyView();
        binding = null;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }

}
