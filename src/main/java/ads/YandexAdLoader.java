/*
 * Builds a rewarded or interstitial ad for the activity, points it at the ad unit id from
 * resources, wires in the caller's listener and starts an asynchronous load with an empty request.
 * The returned object is not yet ready when it comes back; the caller keeps it until the listener
 * reports the outcome.
 */
package ads;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

/**
 * Starts loading a Yandex full-screen ad; the listener hears the result and shows the ad.
 */
public final class YandexAdLoader {
    private YandexAdLoader() {
    }

    public static RewardedAd loadRewarded(Activity activity, RewardedAdEventListener listener) {
        RewardedAd ad = new RewardedAd(activity);
        ad.setAdUnitId(activity.getString(ru.talnelor.gamepadtester.R.string.yandex_rewarded));
        // The listener is set before loadAd, so no load callback can arrive before anyone is
        // listening.
        ad.setRewardedAdEventListener(listener);
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    public static InterstitialAd loadInterstitial(Activity activity, InterstitialAdEventListener listener) {
        InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(activity.getString(ru.talnelor.gamepadtester.R.string.yandex_interstitial));
        ad.setInterstitialAdEventListener(listener);
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }
}
