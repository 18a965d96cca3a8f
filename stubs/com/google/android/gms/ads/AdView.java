/*
 * Stand-in for the Google Mobile Ads banner view (an ad service, not rebuilt): an empty view;
 * there is no ad to load, show, pause or destroy.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
