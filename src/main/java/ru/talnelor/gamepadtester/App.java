/*
 * Application subclass that builds the app's shared services when the process starts and hands
 * them out to the rest of the code. onCreate first stores this object in a static field, then
 * creates Gson, the settings store, the input dispatcher, the file manager and a
 * remote-config-backed trial state. It then calls AppModule.start, builds the trial manager from
 * that state and the settings store, and registers the launchers with Router. Other code reaches
 * these services through getInstance() and the provider interfaces this class implements. Until
 * onCreate has run, every getter returns null.
 */
package ru.talnelor.gamepadtester;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import ru.talnelor.common.Router;
import ru.talnelor.gamepadtester.analytics.FirebaseAnalyticsTracker;
import ru.talnelor.gamepadtester.analytics.RemoteConfigManager;
import ru.talnelor.gamepadtester.core.ActivityAction;
import ru.talnelor.gamepadtester.core.FileManager;
import ru.talnelor.gamepadtester.core.InputDispatcher;
import ru.talnelor.gamepadtester.core.SettingsStore;
import ru.talnelor.gamepadtester.core.TrialManager;
import ru.talnelor.gamepadtester.core.TrialState;
import ru.talnelor.gamepadtester.firebase.DonationAnalytics;
import ru.talnelor.gamepadtester.info.ConstantsLoader;
import ru.talnelor.gamepadtester.layout.DialogLauncher;
import ru.talnelor.gamepadtester.uilumiere.launchers.FullscreenLauncher;
import ru.talnelor.gamepadtester.uilumiere.launchers.ListLauncher;
import ru.talnelor.gamepadtester.uisettings.DonateSettings;
import ru.talnelor.gamepadtester.uisettings.launchers.AboutLauncher;
import ru.talnelor.gamepadtester.uisettings.launchers.DonateLauncher;
import ru.talnelor.gamepadtester.uisettings.launchers.FaqLauncher;
import ru.talnelor.gamepadtester.uisettings.launchers.MarketLauncher;
import ru.talnelor.gamepadtester.uisettings.launchers.PrivacyPolicyLauncher;
import ru.talnelor.gamepadtester.util.JsonConverter;

public class App extends Application implements ActivityAction.ActivityActionFactory, JsonConverter, FileManager.FileManagerProvider, DialogLauncher.LauncherProvider {

    /**
     * Assigned at the start of onCreate, so getInstance() returns null before the framework
     * creates the Application.
     */
    private static App instance;

    private Gson gson = null;
    private SettingsStore settingsStore = null;
    private InputDispatcher inputDispatcher = null;
    private FileManager fileManager = null;
    private TrialState repository;
    private TrialManager coordinator;

    /**
     * Built at field initialisation, before onCreate; create() returns this same object on every
     * call rather than a new ActivityAction.
     */
    private FirebaseAnalyticsTracker tracker = new FirebaseAnalyticsTracker();
    /**
     * Exposed through getLauncher() as the DialogLauncher; like the tracker, it is shared and not
     * created per call.
     */
    private final DonationAnalytics launcher = new DonationAnalytics();

    public static App getInstance() {
        return instance;
    }

    private void initLogger() {
        // The loader is used once for its loadConstants() call and is not kept.
        ConstantsLoader loader = new ConstantsLoader();
        loader.loadConstants();
    }

    private void initInputDispatcher(){
        inputDispatcher = new InputDispatcher();
    }

    private void initGson() {
        gson = new GsonBuilder().create();
    }

    private void initFileManager() {
        fileManager = new FileManager(this);
    }

    private void initRepository() {
        // A RemoteConfigManager stored under the TrialState type; getRepository() and the
        // TrialManager both receive this one instance.
        repository = new RemoteConfigManager();
    }

    private void initSettingsStore() {
        settingsStore = new SettingsStore(this);
    }

    @Override
    public ActivityAction create() {
        return tracker;
    }

    @Override
    public DialogLauncher getLauncher() {
        return launcher;
    }

    @Override
    public FileManager getFileManager() {
        return fileManager;
    }

    @Override
    public String toJson(Object source, Type typeOfSrc) {
        // Delegates to the shared Gson; gson is null until initGson() runs, so calling this or
        // fromJson before onCreate throws a NullPointerException.
        return gson.toJson(source, typeOfSrc);
    }

    @Override
    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public TrialManager getCoordinator() {
        return coordinator;
    }

    public InputDispatcher getInputDispatcher() {
        return inputDispatcher;
    }

    public TrialState getRepository() {
        return repository;
    }

    public SettingsStore getSettingsStore() {
        return settingsStore;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init steps so that anything they run that calls getInstance() already
        // sees this object.
        instance = this;

        initGson();
        initSettingsStore();
        initInputDispatcher();
        initFileManager();
        initLogger();
        initRepository();
        // Called after every field above has been assigned.
        AppModule.start(this);

        // Built last because it needs repository and settingsStore, both assigned above.
        coordinator = new TrialManager(this, repository, settingsStore);
        // Runs after the coordinator exists, so DonateSettings sees a fully initialised App.
        DonateSettings.init(this);
        Router.register(new AboutLauncher(), new FaqLauncher(), new DonateLauncher(), new ListLauncher(),
                new FullscreenLauncher(), new MarketLauncher(), new PrivacyPolicyLauncher());
    }
}
