package ads;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * The banner maker under the names the backup screen calls.
 */
public final class AdsHelpers {
    private AdsHelpers() {
    }

    public static AdView createAdmobBanner(Fragment fragment, FrameLayout holder) {
        return BannerAds.createAdMobBanner(fragment, holder);
    }

    public static BannerAdView createYandexBanner(Fragment fragment, FrameLayout holder) {
        return BannerAds.createYandexBanner(fragment, holder);
    }
}
