package ads

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdView
import com.yandex.mobile.ads.banner.BannerAdView
import mc.AdFactory

/**
 * The screens' banners under the names the Kotlin screens call: mc.AdFactory makes and loads them.
 */
fun createAdView(fragment: Fragment, holder: FrameLayout): AdView = AdFactory.createAdView(fragment, holder)

fun createBannerAdView(fragment: Fragment, holder: FrameLayout): BannerAdView = AdFactory.createBannerAdView(fragment, holder)

fun Fragment.loadAdView(holder: FrameLayout): AdView = AdFactory.createAdView(this, holder)

fun Fragment.loadBannerAdView(holder: FrameLayout): BannerAdView = AdFactory.createBannerAdView(this, holder)
