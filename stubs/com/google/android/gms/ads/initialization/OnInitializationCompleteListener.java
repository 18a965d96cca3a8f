/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the set-up callback.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
