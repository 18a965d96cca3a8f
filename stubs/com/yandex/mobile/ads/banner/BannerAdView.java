/*
 * Stand-in for the Yandex Mobile Ads banner view (an ad service, not rebuilt): an empty view that
 * loads nothing; destroy only records it.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public final class BannerAdView extends FrameLayout {
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public void destroy() {
        destroyed = true;
    }
}
