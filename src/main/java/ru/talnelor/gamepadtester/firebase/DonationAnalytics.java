/*
 * Turns donation, share and billing callbacks from the layout layer into Firebase Analytics
 * events. Each callback looks up the analytics instance for the given activity, fills a fresh
 * Bundle and logs it at once. No state is kept between calls, so the callbacks may arrive in any
 * order or not at all.
 */
package ru.talnelor.gamepadtester.firebase;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import ru.talnelor.gamepadtester.layout.DialogLauncher;

/**
 * Every method except onActivityCreated logs a "select_content" event. The events differ only in their
 * "content" string, so keep each string distinct.
 */
public class DonationAnalytics implements DialogLauncher {
  @Override
  public void onActivityCreated(FragmentActivity activity) {
    // Только инициализирует экземпляр аналитики
    FirebaseAnalytics.getInstance(activity);
  }

  @Override
  public void onBillingResponse(FragmentActivity activity, int code) {
    // The instance is looked up again on every call rather than kept in a field, so this class
    // holds no reference to any activity between events.
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    Bundle params = new Bundle();
    // Every billing response is logged under "donate_cancel" whatever its code is, so the "value"
    // parameter is the only thing that tells, say, code 1 from code 7.
    params.putString("content", "donate_cancel");
    // The billing code is sent as the int "value" parameter. No other event here sets "value".
    params.putInt("value", code);
    analytics.logEvent("select_content", params);
  }

  @Override
  public void onShare(FragmentActivity activity) {
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    Bundle params = new Bundle();
    params.putString("content", "share");
    analytics.logEvent("select_content", params);
  }

  @Override
  public void onDonateShown(FragmentActivity activity) {
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    Bundle params = new Bundle();
    // Opening the donation activity and opening the donation dialog log different content strings,
    // so the two steps stay separate in the analytics data.
    params.putString("content", "donate_open_activity");
    analytics.logEvent("select_content", params);
  }

  @Override
  public void onDonateClicked(FragmentActivity activity) {
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    Bundle params = new Bundle();
    params.putString("content", "donate_open_dialog");
    analytics.logEvent("select_content", params);
  }

  @Override
  public void onDonateItemChosen(FragmentActivity activity) {
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    Bundle params = new Bundle();
    params.putString("content", "donate_select_item");
    analytics.logEvent("select_content", params);
  }

  @Override
  public void onDonateReceived(FragmentActivity activity) {
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    Bundle params = new Bundle();
    params.putString("content", "donate_successful");
    analytics.logEvent("select_content", params);
  }
}
