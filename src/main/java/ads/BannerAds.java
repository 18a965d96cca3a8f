package ads;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Makes a banner of either ad network and puts it into the given holder.
 */
public final class BannerAds {
    private BannerAds() {
    }

    public static AdView createAdMobBanner(Fragment fragment, FrameLayout holder) {
        AdView adView = new AdView(fragment.requireContext());
        holder.addView(adView);
        return adView;
    }

    public static BannerAdView createYandexBanner(Fragment fragment, FrameLayout holder) {
        BannerAdView bannerAdView = new BannerAdView(fragment.requireContext());
        holder.addView(bannerAdView);
        return bannerAdView;
    }
}
