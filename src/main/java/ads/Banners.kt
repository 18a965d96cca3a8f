package ads

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.yandex.mobile.ads.banner.BannerAdView
import ru.talnelor.gamepadtester.R

/**
 * Puts an AdMob banner into the holder and loads it.
 */
fun createAdView(fragment: Fragment, holder: FrameLayout): AdView =
    AdView(fragment.requireContext()).also {
        it.setAdSize(AdSize.BANNER)
        it.adUnitId = fragment.getString(R.string.admob_banner)
        holder.addView(it)
        it.loadAd(AdRequest.Builder().build())
    }

/**
 * Puts a Yandex banner as wide as the holder into it and loads it.
 */
fun createBannerAdView(fragment: Fragment, holder: FrameLayout): BannerAdView =
    BannerAdView(fragment.requireContext()).also {
        val width = (holder.width / fragment.resources.displayMetrics.density).toInt()
        it.setAdSize(com.yandex.mobile.ads.banner.AdSize.stickySize(fragment.requireContext(), width))
        it.setAdUnitId(fragment.getString(R.string.yandex_banner))
        holder.addView(it)
        it.loadAd(com.yandex.mobile.ads.common.AdRequest.Builder().build())
    }

fun Fragment.loadAdView(holder: FrameLayout): AdView = createAdView(this, holder)

fun Fragment.loadBannerAdView(holder: FrameLayout): BannerAdView = createBannerAdView(this, holder)
