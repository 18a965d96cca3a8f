package util

import androidx.fragment.app.Fragment

/**
 * The banner gate under the name the dead-zones screen calls.
 */
fun isAdsEnabled(fragment: Fragment): Boolean = AdsUtils.isAdsAvailable(fragment)
