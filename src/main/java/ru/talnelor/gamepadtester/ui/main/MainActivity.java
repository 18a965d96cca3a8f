/*
 * Hosts the main screen. onCreate inflates MainBinding, wires the toolbar and drawer to the
 * navigation controller and sizes the drawer header, and onEvent reacts to MainEvent values from
 * the view model. MainViewModel is created on the first getViewModel() call through ViewModelLazy,
 * using the activity's ViewModelStore, a SavedStateViewModelFactory and the default creation
 * extras. binding and appBarConfiguration are set only in onCreate, and reading either before then
 * throws. The settings and donate clicks post a runnable to the root view after a click delay; the
 * runnable closes the drawer and then starts the next activity. Dialogs use request code 100, and
 * closing one reports back to the view model.
 */
package ru.talnelor.gamepadtester.ui.main;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import databinding.DonateMenuItemBinding;
import databinding.MainBinding;

import dialogs.MessageDialogFragment;

import java.util.Set;

import kotlin.Lazy;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import mvi.NavigateUpFallback;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.libinput.AInputActivity;
import ru.belvetro.libmvi.BaseViewModel;

import screen.ScreenMetrics;

import timing.Delays;

public final class MainActivity extends AInputActivity<MainEntity, MainState, MainEvent> implements MessageDialogFragment.Listener {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until onCreate. The posted CloseDrawerThen runnables read it through getBinding.
     */
    private MainBinding binding;
    /**
     * Built once in onCreate; onSupportNavigateUp reuses it.
     */
    private AppBarConfiguration appBarConfiguration;
    /**
     * Kotlin Lazy that fetches or creates MainViewModel on the first getValue().
     */
    private final Lazy viewModel;

    /**
     * Sets the drawer header's gamepad space to the height from ScreenMetrics and hooks the header
     * settings button. It reads header view 0 for both views, so it must run after onCreate has
     * set the binding.
     */
    private final void initGamepadSpace() {
        MainBinding mainBinding = this.binding;
        MainBinding checkedBinding = null;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mainBinding = null;
        }
        View gamepadSpace = mainBinding.navView.getHeaderView(0).findViewById(R.id.gamepadSpace);
        ViewGroup.LayoutParams layoutParams = gamepadSpace.getLayoutParams();
        layoutParams.height = ScreenMetrics.getHeaderSpaceHeight(this);
        // Setting the changed params back makes the view lay out again with the new height;
        // changing the height field alone does not.
        gamepadSpace.setLayoutParams(layoutParams);
        MainBinding bindingForSettings = this.binding;
        if (bindingForSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            checkedBinding = bindingForSettings;
        }
        checkedBinding.navView.getHeaderView(0).findViewById(R.id.settings).setOnClickListener(view -> onSettingsClick(this, view));
    }

    /**
     * Posting on the root view defers the drawer close and the settings launch by the click delay,
     * and runs them on the main thread.
     */
    private static final void onSettingsClick(MainActivity mainActivity, View view) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        MainBinding mainBinding = mainActivity.binding;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mainBinding = null;
        }
        View root = mainBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        long clickDelay = Delays.getClickDelay(mainActivity);
        root.postDelayed(new CloseDrawerThenSettings(mainActivity), clickDelay);
    }

    /**
     * Static accessor that lets the posted runnables read the private binding; it returns null
     * before onCreate.
     */
    public static final MainBinding getBinding(MainActivity mainActivity) {
        return mainActivity.binding;
    }

    /**
     * Tells the view model that the dialog was closed; the dialog and button index are not used.
     */
    private static final void onDialogCloseClick(MainActivity mainActivity, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.getViewModel().onDialogClosed();
    }

    private static final void onDonateClick(MainActivity mainActivity, View view) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        MainBinding mainBinding = mainActivity.binding;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mainBinding = null;
        }
        View root = mainBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        long clickDelay = Delays.getClickDelay(mainActivity);
        root.postDelayed(new CloseDrawerThenDonate(mainActivity), clickDelay);
    }

    @Override
    public void onEvent(MainEvent mainEvent) {
        Intrinsics.checkNotNullParameter(mainEvent, "event");
        if (mainEvent instanceof MainEvent.ShowDialog) {
            new MessageDialogFragment().withRequestCode(100).withTitle(((MainEvent.ShowDialog) mainEvent).getTitle()).withMessage(((MainEvent.ShowDialog) mainEvent).getMessage()).show(this);
        } else if (Intrinsics.areEqual(mainEvent, MainEvent.OpenJoystickAxes.INSTANCE)) {
            Navigation.findNavController(this, R.id.nav_host_fragment_content_main).navigate(R.id.nav_joystick_axes);
        }
    }

    @Override
    public Dialog createDialog(int requestCode, MessageDialogFragment messageDialogFragment) {
        Intrinsics.checkNotNullParameter(messageDialogFragment, "dialogFragment");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (requestCode == 100) {
            builder.setTitle(messageDialogFragment.getTitle());
            builder.setMessage(messageDialogFragment.getMessage());
            builder.setPositiveButton(R.string.dialog_button_close, (dialog, which) -> onDialogCloseClick(this, dialog, which));
        }
        AlertDialog alertDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
        return alertDialog;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        AppBarConfiguration configuration = this.appBarConfiguration;
        if (configuration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appBarConfiguration");
            configuration = null;
        }
        // NavigationUI handles Up first, which opens the drawer on top-level destinations. If it
        // returns false, the default activity behaviour runs.
        return NavigationUI.navigateUp(navController, configuration) || super.onSupportNavigateUp();
    }

    @Override
    public BaseViewModel getBaseViewModel() {
        // Gives the MVI base class the same lazily created view model that getViewModel returns.
        return getViewModel();
    }

    public final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }

    /**
     * Only prepares the lazy view model here; nothing is created until getViewModel() is first
     * called, by which time the application is available to the factory.
     */
    public MainActivity() {
        // Supplies the factory that builds the view model for this activity
        final class FactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            FactorySupplier() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                Application application = MainActivity.this.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "application");
                // The factory uses the application and this activity as the saved-state owner,
                // with no default arguments.
                return new SavedStateViewModelFactory(application, MainActivity.this, null);
            }
        }
        FactorySupplier factory = new FactorySupplier();
        // The null producer makes CreationExtrasSupplier always fall back to the activity's
        // default extras.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelStoreSupplier(this), factory, new CreationExtrasSupplier(null, this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MainBinding mainBinding = MainBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(mainBinding, "inflate(layoutInflater)");
        // Set before any helper below runs, because each of them reads this.binding again.
        this.binding = mainBinding;
        AppBarConfiguration configuration = null;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mainBinding = null;
        }
        setContentView(mainBinding.getRoot());
        MainBinding bindingForToolbar = this.binding;
        if (bindingForToolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingForToolbar = null;
        }
        setSupportActionBar(bindingForToolbar.appBarMain.toolbar);
        MainBinding bindingForDrawer = this.binding;
        if (bindingForDrawer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingForDrawer = null;
        }
        DrawerLayout drawerLayout = bindingForDrawer.drawerLayout;
        Intrinsics.checkNotNullExpressionValue(drawerLayout, "binding.drawerLayout");
        MainBinding bindingForNavView = this.binding;
        if (bindingForNavView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingForNavView = null;
        }
        NavigationView navigationView = bindingForNavView.navView;
        Intrinsics.checkNotNullExpressionValue(navigationView, "binding.navView");
        // The nav host can be found only after setContentView has inflated it above.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // Top-level destinations reachable from the drawer
        Set topLevelDestinations = SetsKt.setOf(new Integer[]{R.id.nav_all_buttons, R.id.nav_gamepad, R.id.nav_all_axis,
                R.id.nav_joystick_dead_zones, R.id.nav_joystick_smoothness, R.id.nav_joystick_axes, R.id.nav_triggers,
                R.id.nav_keylayout, R.id.nav_backup, R.id.nav_connected});
        // When navigateUp has nowhere to go, the fallback listener consults this checker, which
        // always answers false.
        NeverTopLevelChecker fallback = NeverTopLevelChecker.INSTANCE;
        AppBarConfiguration builtConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(drawerLayout).setFallbackOnNavigateUpListener(new NavigateUpFallback(fallback)).build();
        this.appBarConfiguration = builtConfiguration;
        if (builtConfiguration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appBarConfiguration");
        } else {
            configuration = builtConfiguration;
        }
        // Must come after appBarConfiguration is assigned, so that the drawer toggle shows on
        // top-level destinations and the Up arrow shows elsewhere.
        NavigationUI.setupActionBarWithNavController(this, navController, configuration);
        NavigationUI.setupWithNavController(navigationView, navController);
        View actionView = navigationView.getMenu().findItem(R.id.nav_donate).getActionView();
        // The donate item may have no action view; the click listener is attached only when one
        // exists.
        if (actionView != null) {
            DonateMenuItemBinding donateMenuItemBinding = DonateMenuItemBinding.bind(actionView);
            Intrinsics.checkNotNullExpressionValue(donateMenuItemBinding, "bind(donateMenuItemActionView)");
            donateMenuItemBinding.getRoot().setOnClickListener(view -> onDonateClick(this, view));
        }
        // Runs after the navigation view is set up, because it reads the header view from the
        // binding.
        initGamepadSpace();
        // Starts the Google Mobile Ads SDK only after the UI has been set up.
        MobileAds.initialize(this);
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(charSequence);
        }
    }

    public static final class Companion {
        /**
         * Companion has no members; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
