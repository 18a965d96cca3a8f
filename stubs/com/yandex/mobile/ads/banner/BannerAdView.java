/*
 * Stand-in for the Yandex Mobile Ads banner view (an ad service, not rebuilt): an empty view;
 * there is no ad to load or destroy.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.view.View;

public class BannerAdView extends View {
    public BannerAdView(Context context) {
        super(context);
    }

    public void destroy() {
    }
}
