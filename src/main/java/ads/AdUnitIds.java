/*
 * Reads the three ad unit ids from string resources through the fragment, and works out a banner
 * width in density-independent pixels from the current display.
 */
package ads;

import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;

import ru.talnelor.gamepadtester.R;

/**
 * The Yandex ad units of the screens, and the width of their sticky banner.
 */
public final class AdUnitIds {
    private AdUnitIds() {
    }

    /**
     * getString needs the fragment to be attached to a context, otherwise it throws
     * IllegalStateException.
     */
    public static String bannerAdUnitId(Fragment fragment) {
        return fragment.getString(R.string.yandex_banner);
    }

    public static String interstitialAdUnitId(Fragment fragment) {
        return fragment.getString(R.string.yandex_interstitial);
    }

    public static String rewardedAdUnitId(Fragment fragment) {
        return fragment.getString(R.string.yandex_rewarded);
    }

    /**
     * The screen width in dp: a sticky banner spans the screen.
     */
    public static int bannerAdWidth(Fragment fragment) {
        DisplayMetrics metrics = fragment.getResources().getDisplayMetrics();
        // Pixels are divided by density and rounded, so 1080 px at density 2.75 gives 392.7, which
        // becomes 393 dp.
        return Math.round(metrics.widthPixels / metrics.density);
    }
}
