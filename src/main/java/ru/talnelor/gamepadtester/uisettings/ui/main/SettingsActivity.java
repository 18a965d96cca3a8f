/*
 * Hosts the settings screens. It inflates its layout with view binding, installs a toolbar with a
 * back icon, applies insets and owns an activity-scoped MainSettingsViewModel. The view model is
 * wired in the constructor from three functions for store, factory and extras, but is only created
 * on the first getViewModel call, which getBaseViewModel also reaches. Toolbar navigation steps
 * back through the nav host and closes the activity once there is nothing left to pop.
 */
package ru.talnelor.gamepadtester.uisettings.ui.main;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import insets.DimensionUtils;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import mainsettings.MainSettingsState;
import mainsettings.MainSettingsViewModel;

import ru.talnelor.gamepadtester.libinput.AInputActivity;
import ru.belvetro.libmvi.BaseViewModel;
import ru.belvetro.libmvi.UiEvent;
import ru.talnelor.gamepadtester.databinding4.ActivitySettingsBinding;

import settingsres.Colors;
import settingsres.Ids;
import toolbar.ToolbarUtils;

public final class SettingsActivity extends AInputActivity<SettingsEntity, MainSettingsState, UiEvent> {
    public static final Launcher Companion = new Launcher(null);

    /**
     * Reached as SettingsActivity.Companion; start opens this activity with an explicit intent
     * carrying no extras.
     */
    public static final class Launcher {
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        private Launcher() {
        }

        public final void start(@NonNull FragmentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, SettingsActivity.class);

            activity.startActivity(intent);
        }
    }

    private static final String TAG = SettingsActivity.class.getSimpleName();

    /**
     * Throws if read before onCreate has called setBinding; the trailing return is never reached.
     */
    @NonNull
    public ActivitySettingsBinding getBinding() {
        ActivitySettingsBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public void setBinding(@NonNull ActivitySettingsBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public ActivitySettingsBinding binding;

    private final Lazy viewModelLazy;


    @Override
    @NonNull
    public BaseViewModel getBaseViewModel() {
        return getViewModel();
    }


    public SettingsActivity() {
        super();
        // Runs only when the view model is first requested, so getApplication is read after the
        // activity is attached rather than during construction. SavedStateViewModelFactory ties
        // the view model's saved state to this activity.
        final Function0<ViewModelProvider.Factory> viewModelFactoryProvider = new Function0<ViewModelProvider.Factory>() {
            @NonNull
            @Override
            public ViewModelProvider.Factory invoke() {
                final Application application = getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "application");
                return new SavedStateViewModelFactory(application, SettingsActivity.this);
            }
        };
        final ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(this);
        final CreationExtrasProvider extrasProvider = new CreationExtrasProvider(null, this);
        // Store and extras both come from this activity, so the view model lives in its
        // ViewModelStore and is reused for as long as that store lasts.
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainSettingsViewModel.class), storeProvider, viewModelFactoryProvider, extrasProvider);
    }

    public MainSettingsViewModel getViewModel() {
        return (MainSettingsViewModel) viewModelLazy.getValue();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be stored before getBinding is used below, or the getter throws.
        ActivitySettingsBinding binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        setBinding(binding);

        setContentView(getBinding().getRoot());
        final Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        ToolbarUtils.setupBackButton(this, toolbar, Colors.backIcon);
        setSupportActionBar(getBinding().toolbar);
        DimensionUtils.applyInsets(this);

        // The lambda forwards to the static handler with this activity, so the handler needs no
        // captured state beyond it.
        getBinding().toolbar.setNavigationOnClickListener(view -> onNavigationClick(this, view));
    }

    private static void onNavigationClick(@NonNull SettingsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // navigateUp returns false when the host is already at its start destination; in that case
        // the whole activity finishes instead.
        if (!Navigation.findNavController(activity, Ids.navHost).navigateUp()) {
            activity.finish();
        }
    }
}
