/*
 * Application subclass that, when the process starts, builds one shared registry of navigation
 * modules and then answers each navigate request by handing it to that registry. onCreate calls
 * registerModules, which fills the static registry with eight modules from the settings, lumiere
 * and core navigation packages. navigate forwards the activity and title id to that registry.
 */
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
     * Application.onCreate or the module registry is still null.
     */
    private static ModuleRegistry moduleRegistry;

    private void registerModules() {
        // A fresh registry replaces any earlier one, so calling this again drops the modules added
        // before rather than adding duplicates.
        moduleRegistry = new ModuleRegistry();
        moduleRegistry.add(new ThemeSettingsModule());
        moduleRegistry.add(new KeyMapSettingsModule());
        moduleRegistry.add(new AxisSettingsModule());
        moduleRegistry.add(new PreferencesModule());
        moduleRegistry.add(new LumiereThemeModule());
        moduleRegistry.add(new LumiereInputModule());
        moduleRegistry.add(new GamepadModule());
        moduleRegistry.add(new ControllerModule());
    }

    @Override
    public void navigate(FragmentActivity activity, int titleId) {
        // Both arguments pass through unchanged; the registry decides which module reacts to the
        // title id.
        moduleRegistry.navigate(activity, titleId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initializing our module registry
        registerModules();
    }
}
