package ads

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdView
import com.yandex.mobile.ads.banner.BannerAdView

/**
 * Puts an AdMob banner into the holder.
 */
fun createAdView(fragment: Fragment, holder: FrameLayout): AdView =
    AdView(fragment.requireContext()).also { holder.addView(it) }

/**
 * Puts a Yandex banner into the holder.
 */
fun createBannerAdView(fragment: Fragment, holder: FrameLayout): BannerAdView =
    BannerAdView(fragment.requireContext()).also { holder.addView(it) }

fun Fragment.loadAdView(holder: FrameLayout): AdView = createAdView(this, holder)

fun Fragment.loadBannerAdView(holder: FrameLayout): BannerAdView = createBannerAdView(this, holder)
