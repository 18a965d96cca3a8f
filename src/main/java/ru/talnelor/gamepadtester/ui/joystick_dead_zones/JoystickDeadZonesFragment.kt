/*
 * Shows two joystick views for checking stick movement near the centre, plus an optional banner.
 * Motion events fill the view model's four stick axes, pass them through normalizeAxis and feed
 * the views, while every key event goes to the view model. A layout-change listener on
 * joysticksLayout sizes and places both views whenever its size changes. Banners are attached only
 * on a view-model event that AdsUtils.isAdsAvailable also allows; they are destroyed and removed
 * in onDestroyView before the binding is dropped.
 */
package ru.talnelor.gamepadtester.ui.joystick_dead_zones

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory

import mc.AdFactory

import com.google.android.gms.ads.AdView
import com.yandex.mobile.ads.banner.BannerAdView

import databinding.FragmentJoystickDeadZonesBinding

import kotlin.math.abs
import kotlin.math.min

import ru.talnelor.gamepadtester.R
import ru.talnelor.gamepadtester.libinput.BaseInputFragment
import ru.belvetro.libmvi.BaseViewModel

import util.AdsUtils
import util.normalizeAxis

class JoystickDeadZonesFragment :
    BaseInputFragment<JoystickDeadZonesEntity, JoystickDeadZonesState, JoystickDeadZonesEvent>() {

    /**
     * Released in onDestroyView only after the banners are removed, since bannerHolder is reached
     * through it.
     */
    private var binding: FragmentJoystickDeadZonesBinding? = null
    private val viewModel: JoystickDeadZonesViewModel by viewModels {
        SavedStateViewModelFactory(requireActivity().application, this)
    }
    /**
     * Set by the attach methods and cleared once destroyed in onDestroyView.
     */
    private var adView: AdView? = null
    private var bannerAdView: BannerAdView? = null

    override fun getBaseViewModel(): BaseViewModel<JoystickDeadZonesEntity, JoystickDeadZonesState, JoystickDeadZonesEvent> =
        viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentJoystickDeadZonesBinding.inflate(inflater, container, false).apply {
            setLifecycleOwner(this@JoystickDeadZonesFragment)
            setEntity(viewModel.getEntity())
            // Re-sizes the joysticks when joysticksLayout gets a new size: setting the same sizes
            // again would request one more layout, which calls this again, without end.
            joysticksLayout.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // The bounds are relative to the parent, but only their differences are used,
                    // so a pure move never re-sizes the views.
                    layoutJoystickViews(left, top, right, bottom)
                }
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Each banner is destroyed and detached before super and before binding is cleared, while
        // bannerHolder can still be reached.
        adView?.also {
            it.destroy()
            binding!!.bannerHolder.removeView(it)
            adView = null
        }
        bannerAdView?.also {
            it.destroy()
            binding!!.bannerHolder.removeView(it)
            bannerAdView = null
        }
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
        // The view model refreshes on every resume, after the banner has resumed.
        viewModel.refresh()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The key is forwarded whatever keyCode is, and always reported as handled.
        viewModel.handleKeyEvent(event)
        return true
    }

    override fun onMotionEvent(event: MotionEvent): Boolean {
        // An event without a device is reported handled but changes nothing.
        event.device ?: return true
        viewModel.let { viewModel ->
            viewModel.leftX.value =
                event.getAxisValue(viewModel.leftX.axis)
            viewModel.leftY.value =
                event.getAxisValue(viewModel.leftY.axis)
            viewModel.rightX.value =
                event.getAxisValue(viewModel.rightX.axis)
            viewModel.rightY.value =
                event.getAxisValue(viewModel.rightY.axis)

            // Normalized after all four raw values are read, and the views get the normalized
            // values.
            normalizeAxis(viewModel.leftX)
            normalizeAxis(viewModel.leftY)
            normalizeAxis(viewModel.rightX)
            normalizeAxis(viewModel.rightY)

            binding!!.leftJoystickView.let { view ->
                view.setAxisX(viewModel.leftX.value)
                view.setAxisY(viewModel.leftY.value)
                view.updateTrail()
                view.postInvalidate()
            }
            binding!!.rightJoystickView.let { view ->
                view.setAxisX(viewModel.rightX.value)
                view.setAxisY(viewModel.rightY.value)
                view.updateTrail()
                view.postInvalidate()
            }
        }
        return true
    }

    // Sizes both joystick views to fit side by side and centres them in each half.
    private fun layoutJoystickViews(left: Int, top: Int, right: Int, bottom: Int) {
        val containerWidth = abs(right - left)
        val containerHeight = abs(bottom - top)
        val margin = resources.getDimensionPixelSize(R.dimen.joystick_dead_zone_view_margin)
        // Example: a 1000 by 600 layout with a margin of 20 gives (600 - 60) / 2 = 270 for both
        // sides of each view.
        val size = (min(containerWidth, containerHeight) - 3 * margin) / 2

        binding!!.leftJoystickView.layoutParams =
            (binding!!.leftJoystickView.layoutParams as RelativeLayout.LayoutParams).apply {
                width = size
                height = size
            }
        binding!!.rightJoystickView.layoutParams = binding!!.rightJoystickView.layoutParams.apply {
            width = size
            height = size
        }
        // Centres sit at a quarter and three quarters of the width and at half the height: with
        // 1000 by 600 and size 270, left x is 115, right x is 615, and both y values are 165.
        binding!!.leftJoystickView.x = containerWidth * 0.25f - size / 2f
        binding!!.leftJoystickView.y = containerHeight / 2f - size / 2f
        binding!!.rightJoystickView.x = containerWidth * 0.75f - size / 2f
        binding!!.rightJoystickView.y = containerHeight / 2f - size / 2f
    }

    override fun onEvent(event: JoystickDeadZonesEvent) {
        // Either banner event does nothing when ads are not available.
        if (event == JoystickDeadZonesEvent.ShowGoogleBanner) {
            // A banner is attached only when AdsUtils.isAdsAvailable allows it; the event alone is not
            // enough.
            if (AdsUtils.isAdsAvailable(this)) attachAdView()
        } else if (event == JoystickDeadZonesEvent.ShowYandexBanner) {
            if (AdsUtils.isAdsAvailable(this)) attachBannerAdView()
        }
    }

    private fun attachAdView() {
        // AdFactory builds the view for bannerHolder; the reference is kept for pause, resume and
        // destroy.
        adView = AdFactory.createAdView(this, binding!!.bannerHolder)
    }

    private fun attachBannerAdView() {
        bannerAdView = AdFactory.createBannerAdView(this, binding!!.bannerHolder)
    }
}
