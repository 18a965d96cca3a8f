/*
 * Answers whether a fragment's screen may show a banner by asking the activity's MainViewModel.
 */
package util;

import androidx.fragment.app.Fragment;

import ru.talnelor.gamepadtester.ui.main.MainViewModel;

/**
 * The gate of the screens' banners.
 */
public final class AdsUtils {
    private AdsUtils() {
    }

    /**
     * Banners are allowed only when the main screen's check passes (MainViewModel.isReady: the
     * trial is over, and the remote licence and expiry flags are both on).
     */
    public static boolean isAdsAvailable(Fragment fragment) {
        // requireActivity throws if the fragment is not attached to an activity.
        return MainViewModel.obtain(fragment.requireActivity()).isReady();
    }
}
