/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a request carries nothing,
 * since the stand-in asks no ad server.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
