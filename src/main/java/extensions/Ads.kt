package extensions

import androidx.fragment.app.Fragment

fun Fragment.isAdsEnabled(): Boolean = util.isAdsEnabled(this)
