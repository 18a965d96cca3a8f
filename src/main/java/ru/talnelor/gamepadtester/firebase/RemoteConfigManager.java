/*
 * Reads prompt settings from Firebase Remote Config under key names held in static fields that are
 * filled from outside. The first call to markDismissed or to any getter creates the config
 * instance, registers defaults under those keys and starts an asynchronous fetch. Fetched values
 * become active only after that fetch succeeds, so earlier reads return defaults or previously
 * activated values.
 */
package ru.talnelor.gamepadtester.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

import ru.talnelor.gamepadtester.layout.PromptConfig;

public class RemoteConfigManager implements PromptConfig {
  /**
   * These key names must be set before the first getter or markDismissed call, because the
   * defaults are registered only once, under whatever the fields hold at that moment.
   */
  public static String keyPromptAllowed;
  public static String keyFeatureTwo;
  public static String keyFirstStage;
  public static String keySecondStage;
  public static String keyLastFetchTime;
  public static String keyMaxPrompts;
  public static String keyIntervalMinutes;

  private FirebaseRemoteConfig remoteConfig = null;

  private final OnCompleteListener<Void> fetchCallback = new OnCompleteListener<Void>() {
    @Override
    public void onComplete(final Task<Void> task) {
      if (task.isSuccessful()) remoteConfig.activateFetched();
    }
  };

  private FirebaseRemoteConfig getRemoteConfig() {
    // markDismissed also serves as lazy initialisation, so every getter goes through it and
    // receives a ready instance.
    markDismissed();
    return remoteConfig;
  }

  @Override
  public void markDismissed() {
    if (remoteConfig == null) {
      // Получим экземпляр
      remoteConfig = FirebaseRemoteConfig.getInstance();

      FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
      remoteConfig.setConfigSettings(configSettings);

      // Значения по умолчанию
      HashMap<String, Object> defaults = new HashMap<>();
      defaults.put(keyPromptAllowed, false);
      defaults.put(keyFeatureTwo, false);
      defaults.put(keyFirstStage, false);
      defaults.put(keySecondStage, false);
      defaults.put(keyLastFetchTime, 0L);
      defaults.put(keyMaxPrompts, 1L);
      defaults.put(keyIntervalMinutes, 15L);
      remoteConfig.setDefaults(defaults);
      // В режиме разработчика кеш не используется
      long fetchTimeSeconds = remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : 60 * 120;
      // Получить данные, сохранить и активировать
      remoteConfig.fetch(fetchTimeSeconds).addOnCompleteListener(fetchCallback);
    }
  }

  public boolean isBeforeLastFetch(long timestamp) {
    // The comparison is strictly earlier. With the default last-fetch value of 0, any non-negative
    // timestamp returns false.
    return timestamp < getLastFetchTime();
  }

  @Override
  public boolean isPromptAllowed() {
    return getRemoteConfig().getBoolean(keyPromptAllowed);
  }

  @Override
  public boolean isFirstStage() {
    return getRemoteConfig().getBoolean(keyFirstStage);
  }

  @Override
  public boolean isSecondStage() {
    return getRemoteConfig().getBoolean(keySecondStage);
  }

  @Override
  public long getMaxPrompts() {
    long maxPrompts = getRemoteConfig().getLong(keyMaxPrompts);
    // A remote value of 0 or below is raised to 1, so this getter never returns less than 1.
    if (maxPrompts < 1L) return 1L;
    return maxPrompts;
  }

  @Override
  public long getMinInterval() {
    // Converts minutes to milliseconds: the default 15 gives 15 * 60 * 1000 = 900000.
    return getRemoteConfig().getLong(keyIntervalMinutes) * 60L * 1000L;
  }

  public long getLastFetchTime() {
    return getRemoteConfig().getLong(keyLastFetchTime);
  }
}
