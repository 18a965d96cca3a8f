/*
 * Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt): the size of a banner in dp.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A sticky banner spans the given width; its height is the usual 50 dp banner height.
     */
    public static AdSize stickySize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
