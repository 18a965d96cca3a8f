/*
 * Two factories, one per ad library: each builds the banner view with the fragment's context, sets
 * its unit id and size, adds it to the holder, then requests an ad and returns the view.
 */
package mc;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

import ads.AdUnitIds;
import ru.talnelor.gamepadtester.R;

/**
 * Creates a screen's banner in its bannerHolder and starts loading it. The screens call this only
 * after util.AdsUtils.isAdsAvailable has allowed it, and keep the view to pause and destroy it.
 */
public final class AdFactory {
    private AdFactory() {
    }

    public static AdView createAdView(Fragment fragment, ViewGroup holder) {
        AdView adView = new AdView(fragment.requireContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(fragment.getString(R.string.admob_banner));
        // Added before loadAd, so the banner is already in the layout when the ad arrives.
        holder.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public static BannerAdView createBannerAdView(Fragment fragment, ViewGroup holder) {
        BannerAdView bannerAdView = new BannerAdView(fragment.requireContext());
        bannerAdView.setAdUnitId(AdUnitIds.bannerAdUnitId(fragment));
        // The sticky size is computed from the fragment's context and the width AdUnitIds gives.
        bannerAdView.setAdSize(com.yandex.mobile.ads.banner.AdSize.stickySize(fragment.requireContext(), AdUnitIds.bannerAdWidth(fragment)));
        holder.addView(bannerAdView);
        bannerAdView.loadAd(new com.yandex.mobile.ads.common.AdRequest.Builder().build());
        return bannerAdView;
    }
}
