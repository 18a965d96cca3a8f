package ru.talnelor.gamepadtester.firebase;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import ru.talnelor.gamepadtester.layout.DialogLauncher;

/**
 * Every method except showKeyMapper logs a "select_content" event. The events differ only in their
 * "content" string, so keep each string distinct.
 */
public class DonationAnalytics implements DialogLauncher {
  @Override
  public void showKeyMapper(FragmentActivity activity) {
    // Только инициализирует экземпляр аналитики
    FirebaseAnalytics.getInstance(activity);
  }

  @Override
  public void showKeyMapperFor(FragmentActivity activity, int keyCode) {
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    Bundle params = new Bundle();
    params.putString("content", "donate_cancel");
    // The key code is sent as the int "value" parameter. No other event here sets "value".
    params.putInt("value", keyCode);
    analytics.logEvent("select_content", params);
  }

  @Override
  public void showSettings(FragmentActivity activity) {
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    Bundle params = new Bundle();
    params.putString("content", "share");
    analytics.logEvent("select_content", params);
  }

  @Override
  public void showAbout(FragmentActivity activity) {
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    Bundle params = new Bundle();
    params.putString("content", "donate_open_activity");
    analytics.logEvent("select_content", params);
  }

  @Override
  public void showHelp(FragmentActivity activity) {
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    Bundle params = new Bundle();
    params.putString("content", "donate_open_dialog");
    analytics.logEvent("select_content", params);
  }

  @Override
  public void showRating(FragmentActivity activity) {
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    Bundle params = new Bundle();
    params.putString("content", "donate_select_item");
    analytics.logEvent("select_content", params);
  }

  @Override
  public void showPurchase(FragmentActivity activity) {
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    Bundle params = new Bundle();
    params.putString("content", "donate_successful");
    analytics.logEvent("select_content", params);
  }
}
