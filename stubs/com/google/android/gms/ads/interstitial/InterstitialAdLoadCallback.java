/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): result of an interstitial
 * load.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
