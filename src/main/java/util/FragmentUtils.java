package util;

import androidx.fragment.app.Fragment;

/**
 * The ad gate under the name the connected devices screen calls.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    public static boolean canShowAds(Fragment fragment) {
        return AdsUtils.isAdsAvailable(fragment);
    }
}
