package ru.talnelor.gamepadtester;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import ru.talnelor.gamepadtester.navigation.ControllerModule;
import ru.talnelor.gamepadtester.navigation.GamepadModule;
import ru.talnelor.gamepadtester.navigation.ModuleRegistry;
import ru.talnelor.gamepadtester.navigation.Navigator;
import ru.talnelor.gamepadtester.uisettings.navigation.AxisSettingsModule;
import ru.talnelor.gamepadtester.uisettings.navigation.KeyMapSettingsModule;
import ru.talnelor.gamepadtester.uisettings.navigation.PreferencesModule;
import ru.talnelor.gamepadtester.uisettings.navigation.ThemeSettingsModule;
import ru.talnelor.gamepadtester.uilumiere.navigation.LumiereInputModule;
import ru.talnelor.gamepadtester.uilumiere.navigation.LumiereThemeModule;

public abstract class AppNavigator extends Application implements Navigator {

    /**
     * The registry is static and only built in onCreate, so navigate must not run before
     * Application.onCreate or the router is still null.
     */
    private static ModuleRegistry router;

    /**
     * Each call replaces the registry with a new one holding these eight modules.
     */
    private void registerModules() {
        router = new ModuleRegistry();
        router.add(new ThemeSettingsModule());
        router.add(new KeyMapSettingsModule());
        router.add(new AxisSettingsModule());
        router.add(new PreferencesModule());
        router.add(new LumiereThemeModule());
        router.add(new LumiereInputModule());
        router.add(new GamepadModule());
        router.add(new ControllerModule());
    }

    @Override
    public void navigate(FragmentActivity activity, int titleId) {
        // Delegates to the registry built in onCreate. The title id is resolved by the registered
        // modules.
        router.navigate(activity, titleId);
    }

    @Override
    public void onCreate() {
        // The framework's onCreate runs first. Modules are registered only after it.
        super.onCreate();
        // Initializing our router
        registerModules();
    }
}
