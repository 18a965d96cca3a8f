/*
 * Exposes the banner layout's AdView as a field that the subclass fills; it declares no static
 * inflate methods.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class FrameBannerBinding extends ViewDataBinding {
    public final AdView adView;

    protected FrameBannerBinding(Object _bindingComponent, View root
        , int localFieldCount
        , AdView adView
        ) {
        super(_bindingComponent, root, localFieldCount);
        this.adView = adView;
    }

}
