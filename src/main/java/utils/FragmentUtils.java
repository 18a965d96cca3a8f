package utils;

import androidx.fragment.app.Fragment;

import util.AdsUtils;

/**
 * The ad gate under the name the backup screen calls.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    public static boolean isActive(Fragment fragment) {
        return AdsUtils.isAdsAvailable(fragment);
    }
}
