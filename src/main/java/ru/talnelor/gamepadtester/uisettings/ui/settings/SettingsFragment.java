/*
 * Shows the settings list and turns view model events into navigation, activity launches, external
 * actions or a language dialog; it also adds a share item to the options menu. Its
 * SettingsViewModel is built lazily through a chain: FragmentProvider feeds
 * ViewModelStoreOwnerProvider inside one lazy, and that lazy feeds both ViewModelStoreGetter and
 * CreationExtrasProvider, so store and extras come from this fragment. The view model is first
 * created in onCreateView, and its factory needs the fragment to be attached. The host activity's
 * title is set again on every resume.
 */
package ru.talnelor.gamepadtester.uisettings.ui.settings;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;

import actions.ExternalActions;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dialogs.MessageDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ru.talnelor.gamepadtester.libinput.BaseInputFragment;
import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.binding.BindingAdapters;

import settingsbinding.FragmentSettingsBinding;
import settingsres.Colors;
import settingsres.Ids;
import settingsres.Strings;

import ui.settings.lumiere.ui.main.LumiereActivity;

public final class SettingsFragment extends BaseInputFragment<SettingsEntity, SettingsState, SettingsEvent> implements MessageDialogFragment.Listener {

    /**
     * Assigned in onCreateView; null until the view is first created.
     */
    private FragmentSettingsBinding binding;

    private final Lazy viewModelLazy;

    @Override
    public BaseViewModel getBaseViewModel() {
        return getViewModel();
    }

    public SettingsFragment() {
        // Called only when the view model is first created. requireActivity throws
        // IllegalStateException unless the fragment is attached, so getViewModel must not run
        // before attachment.
        final Function0<ViewModelProvider.Factory> viewModelFactoryProvider = new Function0<ViewModelProvider.Factory>() {
            @NonNull
            @Override
            public ViewModelProvider.Factory invoke() {
                final Application application = requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                return new SavedStateViewModelFactory(application, SettingsFragment.this);
            }
        };

        final FragmentProvider fragmentProvider = new FragmentProvider(this);
        // LazyThreadSafetyMode.NONE resolves the owner without locking. Both consumers below share
        // this one lazy, so the owner is looked up once.
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
        final ViewModelStoreGetter storeGetter = new ViewModelStoreGetter(ownerLazy);
        final CreationExtrasProvider extrasProvider = new CreationExtrasProvider(null, ownerLazy);
        // Nothing is created yet. The first getViewModel call invokes the store, extras and
        // factory functions, and later calls return the same instance.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), storeGetter, extrasProvider, viewModelFactoryProvider);
    }

    public SettingsViewModel getViewModel() {
        return (SettingsViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onEvent(@NonNull SettingsEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        // Each event is compared with its singleton instance; an event matching none of the
        // branches is ignored.
        if (Intrinsics.areEqual(event, SettingsEvent.NavigateToPrimaryPage.INSTANCE)) {
            // The primary and secondary pages are the about and FAQ destinations, reached through
            // SettingsFragmentDirections on this fragment's nav controller.
            FragmentKt.findNavController(this).navigate(SettingsFragmentDirections.Companion.toAboutFragment());

        } else if (Intrinsics.areEqual(event, SettingsEvent.NavigateToSecondaryPage.INSTANCE)) {
            FragmentKt.findNavController(this).navigate(SettingsFragmentDirections.Companion.toFaqFragment());

        } else if (Intrinsics.areEqual(event, SettingsEvent.OpenLumiere.INSTANCE)) {
            // LumiereActivity is started as a separate activity, outside this fragment's nav
            // graph.
            final LumiereActivity.Launcher launcher = LumiereActivity.companion;
            final FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            launcher.launch(activity);

        } else if (Intrinsics.areEqual(event, SettingsEvent.OpenPrimaryAction.INSTANCE)) {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ExternalActions.openStorePage(activity);

        } else if (Intrinsics.areEqual(event, SettingsEvent.OpenSecondaryAction.INSTANCE)) {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ExternalActions.openPrivacyPolicy(activity);

        } else if (Intrinsics.areEqual(event, SettingsEvent.ShowLanguageDialog.INSTANCE)) {
            // The dialog asks this fragment (found in the nav host by its id) to build it.
            new MessageDialogFragment().withRequestCode(LANGUAGE_DIALOG).setTarget(Ids.navHost, getId()).show(requireActivity());
        }
    }

    /**
     * Request code handed to MessageDialogFragment; createDialog below does not check it.
     */
    private static final int LANGUAGE_DIALOG = 100;

    /**
     * Returns the same dialog whatever id is passed; LANGUAGE_DIALOG is the only code this
     * fragment sends.
     */
    @Override
    public Dialog createDialog(int id, MessageDialogFragment dialogFragment) {
        // Only informs: the app follows the system language, so OK just closes it.
        return new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.language)
                .setMessage(R.string.dialog_language)
                .setPositiveButton(R.string.dialog_button_ok, null)
                .create();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");

        // Calls getViewModel, so this is where the view model is normally created; the layout
        // binding then gets the view model's entity.
        binding.setEntity(getViewModel().getEntity());

        // Without this flag onCreateOptionsMenu is not called for this fragment, and the share
        // item never appears.
        setHasOptionsMenu(true);

        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu,
                                    @NonNull MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Strings.menuShare serves as both the item id and the title resource, so
        // onOptionsItemSelected matches the click by that same value.
        final MenuItem item = menu.add(Menu.NONE, Strings.menuShare, Menu.NONE, Strings.menuShare);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        BindingAdapters.setMenuItemIcon(item, requireContext(), Colors.shareIcon);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == Strings.menuShare) {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ExternalActions.shareApp(activity);
            // Returning true marks the click as handled; other items go to the base class.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // getActivity can be null, so the title is only set when there is a host. Because it runs
        // on every resume, the title is restored whenever this fragment returns to the foreground.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(getResources().getString(Strings.settingsTitle));
        }
    }
}
