/*
 * Supplies the trial flags from Firebase Remote Config. The client is built lazily in saveState.
 * That call sets a one-hour minimum fetch interval, registers defaults for the inherited keys and
 * starts a fetch. isLicensed and isExpired call saveState first, so they can be called in any
 * order. Fetched values take effect only after the fetch callback activates them.
 */
package ru.talnelor.gamepadtester.analytics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

import ru.talnelor.gamepadtester.core.TrialState;

public class RemoteConfigManager extends TrialState {
    private FirebaseRemoteConfig remoteConfig = null;

    /**
     * A null check in saveState makes setup run only on the first read, so this never returns
     * null.
     */
    private FirebaseRemoteConfig getRemoteConfig() {
        saveState();
        return remoteConfig;
    }

    @Override
    public void saveState() {
        if (remoteConfig == null) {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
            // Limits how often the client may fetch from the server to once every 3600 seconds.
            configSettings.setMinimumFetchIntervalInSeconds(3600L);
            FirebaseRemoteConfigSettings settings = configSettings.build();
            remoteConfig.setConfigSettingsAsync(settings);

            // Until a fetch is activated, reads return these values: false for both flags, so a
            // fresh install is neither licensed nor expired.
            Map<String, Object> defaults = new HashMap<>();
            defaults.put(licensedKey, false);
            defaults.put(expiredKey, false);
            defaults.put(flagKey, false);
            defaults.put(extraFlagKey, false);
            defaults.put(counterKey, 0L);
            defaults.put(counterStepKey, 1L);
            defaults.put(counterLimitKey, 15L);
            remoteConfig.setDefaultsAsync(defaults);

            // Passes 7200 seconds as the cache expiration for this fetch. The result is applied
            // only in fetchCallback.
            remoteConfig.fetch(7200L).addOnCompleteListener(fetchCallback);
        }
    }

    @Override
    public boolean isLicensed() {
        return getRemoteConfig().getBoolean(licensedKey);
    }

    @Override
    public boolean isExpired() {
        return getRemoteConfig().getBoolean(expiredKey);
    }

    /**
     * A failed fetch skips activate, so the previously active values or the defaults stay in
     * effect.
     */
    private final OnCompleteListener<Void> fetchCallback = new OnCompleteListener<Void>() {
        @Override
        public void onComplete(Task<Void> task) {
            if (task.isSuccessful()) {
                remoteConfig.activate();
            }
        }
    };
}
