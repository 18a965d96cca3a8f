package nb;

import androidx.fragment.app.Fragment;

import ru.talnelor.gamepadtester.ui.main.MainViewModel;

/**
 * Ad gate of the screens: banners show only when the activity's MainViewModel is ready (its trial
 * and licence check).
 */
public final class RoundedRectPath {
    private RoundedRectPath() {
    }

    public static boolean canShowAds(Fragment fragment) {
        return MainViewModel.obtain(fragment.requireActivity()).isReady();
    }
}
