/*
 * Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt): a request carries nothing,
 * since the stand-in asks no ad server.
 */
package com.yandex.mobile.ads.common;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
