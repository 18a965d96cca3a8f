/*
 * The settings screen that lists lumiere items and lets the user pick a colour for one row. The
 * activity holds two view models created lazily in its own ViewModelStore: LumiereViewModel drives
 * the list, keys and events, and ColorViewModel feeds ColorDialog. A Loaded event copies palette,
 * colours and selection into ColorViewModel and then shows the dialog. The picked (row, colour)
 * pair comes back through colorObserver into LumiereViewModel.setColor. Back press, Close event
 * and the play item each call close() on the view model before leaving, while toolbar navigation
 * only finishes.
 */
package ui.settings.lumiere.ui.main;

import colorpicker.ColorDialog;
import colorpicker.ColorViewModel;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.Lazy;
import kotlin.Pair;

import insets.DimensionUtils;

import toolbar.ToolbarUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ru.talnelor.gamepadtester.libinput.AInputActivity;
import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.appresources.view.binding.BindingAdapters;
import ru.talnelor.gamepadtester.uilumiere.play.LumiereFullscreenActivity;
import ui.settings.lumiere.ui.main.ValueObserver;

import resources.MenuStringIds;
import resources.StringIds;

import databinding.ActivityLumiereBinding;

public final class LumiereActivity extends AInputActivity<LumiereEntity, LumiereState, LumiereEvent> {

    /**
     * Starts this activity with an explicit Intent through launch().
     */
    public static final Launcher companion = new Launcher(null);
    /**
     * Null until onCreate sets it. getBinding throws if it is read earlier.
     */
    public ActivityLumiereBinding binding;
    private final Lazy viewModelLazy;
    private final Lazy colorViewModelLazy;
    private final ValueObserver colorObserver;

    public LumiereActivity() {
        final ViewModelFactory viewModelFactory = new ViewModelFactory();
        // Store, factory and extras providers are only invoked on the first getViewModel() call,
        // so building them in the constructor is fine even though getApplication() is not usable
        // yet.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LumiereViewModel.class), new ViewModelStoreProvider(this), viewModelFactory, new CreationExtrasProvider(null, this));
        ColorViewModelFactory colorViewModelFactory = new ColorViewModelFactory();
        // ColorViewModel uses its own class as the key, so it is a separate instance in the same
        // activity store, built the same way.
        this.colorViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ColorViewModel.class), new SecondViewModelStoreProvider(this), colorViewModelFactory, new SecondCreationExtrasProvider(null, this));
        // Receives the picked (row, colour) pair from the color dialog
        this.colorObserver = new ValueObserver() {
            @Override
            public void onChanged(Object value) {
                updateColors((Pair) value);
            }

            public void updateColors(Pair pair) {
                LumiereViewModel lumiereViewModel = LumiereActivity.this.getViewModel();
                // A null emission from the LiveData throws NullPointerException here instead of
                // reaching setColor.
                Intrinsics.checkNotNull(pair);
                // Both pair components are read through Number, so any boxed numeric type works.
                // For example, (2, 0xFF00FF00) sets row 2 to that colour, and a non-numeric
                // component throws ClassCastException.
                lumiereViewModel.setColor(((Number) pair.getFirst()).intValue(), ((Number) pair.getSecond()).intValue());
            }
        };
    }

    public final ActivityLumiereBinding getBinding() {
        ActivityLumiereBinding activityLumiereBinding = this.binding;
        if (activityLumiereBinding != null) {
            return activityLumiereBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ActivityLumiereBinding activityLumiereBinding) {
        Intrinsics.checkNotNullParameter(activityLumiereBinding, "<set-?>");
        this.binding = activityLumiereBinding;
    }

    @Override
    public BaseViewModel getBaseViewModel() {
        return getViewModel();
    }

    /**
     * The first call creates the view model. Later calls, and calls after a configuration change,
     * get the same instance from the ViewModelStore.
     */
    public final LumiereViewModel getViewModel() {
        return (LumiereViewModel) this.viewModelLazy.getValue();
    }

    public final ColorViewModel getColorViewModel() {
        return (ColorViewModel) this.colorViewModelLazy.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be stored before the getBinding() calls below, since getBinding throws
        // while the field is still null.
        ActivityLumiereBinding lumiereBinding = ActivityLumiereBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(lumiereBinding, "inflate(layoutInflater)");
        setBinding(lumiereBinding);
        setContentView(getBinding().getRoot());
        Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        ToolbarUtils.setupBackButton(this, toolbar, StringIds.BACK_ICON);
        setSupportActionBar(getBinding().toolbar);
        DimensionUtils.applyInsets(this);
        getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Toolbar navigation goes through onNavigationClick, which finishes the activity
                // directly.
                LumiereActivity.onNavigationClick(LumiereActivity.this, view);
            }
        });
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is owned by the view model and only attached to the list here.
        getBinding().recyclerView.setAdapter(getViewModel().getAdapter());
    }

    @Override
    public void onBackPressed() {
        // close() runs before super.onBackPressed(), so the view model is closed while the
        // activity is still running.
        getViewModel().close();
        super.onBackPressed();
    }

    @Override
    public void onEvent(LumiereEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof LumiereEvent.Loaded) {
            // Palette, colours and selection are set before the dialog is shown, so the dialog
            // finds them already in ColorViewModel.
            getColorViewModel().setPalette(getViewModel().getPalette());
            getColorViewModel().setColors(((LumiereEvent.Loaded) event).getColors());
            getColorViewModel().setSelected(((LumiereEvent.Loaded) event).getSelected());
            // The observer is tied to this activity's lifecycle. A repeat Loaded event re-adds the
            // same observer with the same owner, which LiveData ignores.
            getColorViewModel().getPickedColorLiveData().observe(this, this.colorObserver);
            ColorDialog colorDialog = ColorDialog.companion.create();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            colorDialog.show(supportFragmentManager);
            return;
        }
        // Close is a singleton compared by equality; any event other than Loaded or Close is
        // ignored.
        if (Intrinsics.areEqual(event, LumiereEvent.Close.INSTANCE)) {
            getViewModel().close();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuItem playItem = menu.add(MenuStringIds.PLAY);
        // The play item always shows in the toolbar.
        playItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The icon is set through BindingAdapters so it matches icons set from layouts.
        BindingAdapters.setMenuItemIcon(playItem, this, StringIds.PLAY_ICON);
        playItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                return LumiereActivity.onPlayMenuClick(LumiereActivity.this, menuItem);
            }
        });
        // Returning true makes the menu with the play item appear.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The view model sees every key press first. A true result consumes it, and false passes
        // it to the default handling.
        if (getViewModel().handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (getViewModel().handleKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Generic motion events are always reported as unhandled and never reach the view model.
        return false;
    }

    /**
     * A static helper that takes the activity explicitly, as this$0, instead of capturing it.
     */
    private static final void onNavigationClick(LumiereActivity lumiereActivity, View view) {
        Intrinsics.checkNotNullParameter(lumiereActivity, "this$0");
        lumiereActivity.finish();
    }

    private static final boolean onPlayMenuClick(LumiereActivity lumiereActivity, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(lumiereActivity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        // The view model is closed before the play screen starts.
        lumiereActivity.getViewModel().close();
        LumiereFullscreenActivity.start(lumiereActivity);
        // Returning true marks the click as consumed.
        return true;
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void launch(FragmentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            activity.startActivity(new Intent(activity, LumiereActivity.class));
        }
    }

    /**
     * Both factory providers build a SavedStateViewModelFactory from the application and this
     * activity. They run only when the matching view model is first requested.
     */
    private final class ViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        ViewModelFactory() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            Application application = LumiereActivity.this.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            return new SavedStateViewModelFactory(application, LumiereActivity.this);
        }
    }

    private final class ColorViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        ColorViewModelFactory() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            Application application = LumiereActivity.this.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            return new SavedStateViewModelFactory(application, LumiereActivity.this);
        }
    }
}
