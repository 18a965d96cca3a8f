package util

import androidx.fragment.app.Fragment
import ru.talnelor.gamepadtester.ui.main.MainViewModel

/**
 * Banners are shown only when the main screen's trial check allows them.
 */
fun isAdsEnabled(fragment: Fragment): Boolean = MainViewModel.obtain(fragment.requireActivity()).isReady()
