/*
 * Stand-in for Firebase Remote Config (not served by Maven Central; no server here): keeps the
 * settings and defaults it is given and answers lookups from the defaults. A fetch has no server
 * to reach and fails, so activate never replaces them.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return new Task<>(null, null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.putAll(defaults);
        return new Task<>(null, null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return new Task<>(null, new IOException("no remote config server"));
    }

    public Task<Boolean> activate() {
        return new Task<>(false, null);
    }

    public boolean getBoolean(String key) {
        Object value = defaults.get(key);
        // Only "true" counts; Remote Config also takes 1, t, yes, y and on as true.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public long getLong(String key) {
        Object value = defaults.get(key);
        // String defaults such as "42" give 0 here; Remote Config parses them to 42.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
