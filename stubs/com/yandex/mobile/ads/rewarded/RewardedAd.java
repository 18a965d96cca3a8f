/*
 * Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt): a rewarded ad that loads
 * nothing from a network. loadAd reports the load from the main looper; show reports showing, the
 * reward and the dismissal, once per loaded ad.
 */
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequest;

public final class RewardedAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private RewardedAdEventListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (!destroyed) {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        if (!loaded || destroyed) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdShown();
            // Rewards at once inside show; the SDK rewards only after the user has watched the ad.
            listener.onRewarded(new Reward() {
            });
            listener.onAdDismissed();
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
