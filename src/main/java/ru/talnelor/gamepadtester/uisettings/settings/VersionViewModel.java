/*
 * Holds the observable fields the settings list's binding reads. The version line is built once in
 * the constructor from the version string resource and the app's version name; the connected flag
 * starts false. The intent and bundle hooks do nothing.
 */
package ru.talnelor.gamepadtester.uisettings.settings;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.generics.BundleAwareViewModel;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;

/**
 * Model of the oldest settings list: the version line and whether billing is connected (the
 * support row is shown only then). Nothing here is kept across recreation.
 */
public class VersionViewModel extends BundleAwareViewModel {

    public static class Settings {
        /**
         * AboutScreenBinding observes this through field slot 1, so setting it redraws only the
         * version line.
         */
        public final ObservableField<String> version = new ObservableField<>();
        /**
         * Starts false, so the support row stays hidden until something sets it.
         */
        public final ObservableBoolean connected = new ObservableBoolean();
    }

    public final Settings settings = new Settings();

    public VersionViewModel(Application application) {
        super(application);
        settings.version.set(application.getString(R.string.version, AppUtils.getVersionName(application)));
    }

    @Override
    public void initFromIntent(Intent intent) {
    }

    @Override
    public void saveState(@NonNull Bundle outState) {
    }

    @Override
    public void restoreState(@NonNull Bundle savedInstanceState) {
    }
}
