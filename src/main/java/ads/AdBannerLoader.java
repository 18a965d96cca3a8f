package ads;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * The banner maker under the names the key layout list calls.
 */
public final class AdBannerLoader {
    private AdBannerLoader() {
    }

    public static AdView loadAdMob(Fragment fragment, FrameLayout holder) {
        return BannerAds.createAdMobBanner(fragment, holder);
    }

    public static BannerAdView loadYandex(Fragment fragment, FrameLayout holder) {
        return BannerAds.createYandexBanner(fragment, holder);
    }
}
