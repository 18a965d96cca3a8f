/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): callbacks of a full-screen
 * ad; every method does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
