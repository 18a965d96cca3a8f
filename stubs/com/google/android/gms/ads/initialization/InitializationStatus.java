/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the state handed to the
 * set-up callback; there are no ad network adapters to report.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    @Override
    public String toString() {
        return "no adapters";
    }
}
