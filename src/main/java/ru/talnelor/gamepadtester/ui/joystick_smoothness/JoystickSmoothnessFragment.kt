/*
 * Shows two on-screen joysticks that follow a gamepad's two sticks, and can show an ad in a banner
 * holder. Creating the view binds the view model's entity and listens for layout changes of the
 * joystick area, so each new size re-sizes and re-places both joysticks and the dead-zone views
 * above them. Each motion event passes four axis values through the view model, copies the results
 * to the joystick views and redraws them. Key presses go to the view model too. Ad events from the
 * view model create an ad view, and tearing down the view destroys and removes it before the
 * binding is cleared.
 */
package ru.talnelor.gamepadtester.ui.joystick_smoothness

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import mc.AdFactory
import com.google.android.gms.ads.AdView
import com.yandex.mobile.ads.banner.BannerAdView
import databinding.JoystickSmoothnessBinding
import extensions.update
import kotlin.math.abs
import kotlin.math.min
import ru.talnelor.gamepadtester.R
import ru.talnelor.gamepadtester.libinput.BaseInputFragment
import ru.belvetro.libmvi.BaseViewModel
import util.AdsUtils

class JoystickSmoothnessFragment :
    BaseInputFragment<JoystickSmoothnessEntity, JoystickSmoothnessState, JoystickSmoothnessEvent>() {

    private var _binding: JoystickSmoothnessBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Built lazily on first access, so requireActivity runs only then and throws if the fragment
     * is not attached.
     */
    val viewModel: JoystickSmoothnessViewModel by viewModels {
        SavedStateViewModelFactory(requireActivity().application, this)
    }

    /**
     * One slot per ad event kind, kept so the ad can be paused, resumed and destroyed with the
     * view.
     */
    private var adView: AdView? = null

    private var bannerAdView: BannerAdView? = null

    override fun getBaseViewModel(): BaseViewModel<JoystickSmoothnessEntity, JoystickSmoothnessState, JoystickSmoothnessEvent> =
        viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = JoystickSmoothnessBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.entity = viewModel.entity
        // The method reference fits View.OnLayoutChangeListener, which passes new and old bounds
        // as eight ints after the view.
        binding.joysticksLayout.addOnLayoutChangeListener(
            ::onLayoutChanged
        )
        return binding.root
    }

    private fun loadAdView() {
        adView = AdFactory.createAdView(this, binding.bannerHolder)
    }

    private fun loadBannerAdView() {
        bannerAdView = AdFactory.createBannerAdView(this, binding.bannerHolder)
    }

    private fun onLayoutChanged(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Only a new size re-sizes the joysticks: setting the same sizes again would request one
        // more layout, which calls this again, without end.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            layoutJoystickViews(left, top, right, bottom)
        }
    }

    // Sizes both joysticks to fit side by side, centers them vertically and puts the views above them.
    private fun layoutJoystickViews(left: Int, top: Int, right: Int, bottom: Int) {
        val width = abs(right - left)
        val height = abs(bottom - top)
        val minWidthHeight = min(width, height)
        // The smaller side minus three margins (left, between and right), split between two
        // joysticks. For example, 1000x600 with a 20 px margin gives (600 - 60) / 2 = 270, so both
        // squares fit the height as well.
        val joystickWidthHeight =
            (minWidthHeight - resources.getDimensionPixelSize(R.dimen.joystick_dead_zone_view_margin) * 3) / 2

        val leftJoystickLayoutParams = binding.leftJoystick.layoutParams as RelativeLayout.LayoutParams
        leftJoystickLayoutParams.width = joystickWidthHeight
        leftJoystickLayoutParams.height = joystickWidthHeight
        binding.leftJoystick.layoutParams = leftJoystickLayoutParams

        val rightJoystickLayoutParams = binding.rightJoystick.layoutParams
        rightJoystickLayoutParams.width = joystickWidthHeight
        rightJoystickLayoutParams.height = joystickWidthHeight
        binding.rightJoystick.layoutParams = rightJoystickLayoutParams

        // Centers sit at one quarter and three quarters of the width, at half the height. With
        // 1000x600 and 270, the left joystick gets x = 250 - 135 = 115, the right one x = 615, and
        // both get y = 300 - 135 = 165.
        binding.leftJoystick.x = width * 0.25f - joystickWidthHeight / 2.0f
        binding.leftJoystick.y = height / 2.0f - joystickWidthHeight / 2.0f

        binding.rightJoystick.x = width * 0.75f - joystickWidthHeight / 2.0f
        binding.rightJoystick.y = height / 2.0f - joystickWidthHeight / 2.0f

        val leftDeadZoneLayoutParams =
            binding.leftJoystickDeadZoneView.layoutParams
        leftDeadZoneLayoutParams.width = joystickWidthHeight
        binding.leftJoystickDeadZoneView.layoutParams = leftDeadZoneLayoutParams

        val rightDeadZoneLayoutParams =
            binding.rightJoystickDeadZoneView.layoutParams
        rightDeadZoneLayoutParams.width = joystickWidthHeight
        binding.rightJoystickDeadZoneView.layoutParams = rightDeadZoneLayoutParams

        // Each dead-zone view matches its joystick's width and x, so it lines up with it.
        binding.leftJoystickDeadZoneView.x = binding.leftJoystick.x
        binding.rightJoystickDeadZoneView.x = binding.rightJoystick.x

        // The view is raised by its own layout-param height, so its bottom edge touches the
        // joystick's top. Dividing by 1.0f turns the int into a float.
        binding.leftJoystickDeadZoneView.y =
            binding.leftJoystick.y - leftDeadZoneLayoutParams.height / 1.0f
        binding.rightJoystickDeadZoneView.y =
            binding.rightJoystick.y - rightDeadZoneLayoutParams.height / 1.0f
    }

    override fun onEvent(event: JoystickSmoothnessEvent) {
        when (event) {
            JoystickSmoothnessEvent.ShowAds -> {
                // An event that arrives when ads are not available is dropped without any effect.
                if (AdsUtils.isAdsAvailable(this)) {
                    loadAdView()
                }
            }

            JoystickSmoothnessEvent.ShowBanner -> {
                if (AdsUtils.isAdsAvailable(this)) {
                    loadBannerAdView()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Ads are destroyed and removed while the binding is still set, because _binding is
        // cleared only after super.onDestroyView.
        adView?.let {
            it.destroy()
            binding.bannerHolder.removeView(it)
            adView = null
        }
        bannerAdView?.let {
            it.destroy()
            binding.bannerHolder.removeView(it)
            bannerAdView = null
        }
        super.onDestroyView()
        _binding = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        viewModel.onKeyDown(event)
        // Every key is reported as handled, whatever the view model does with it.
        return true
    }

    override fun onMotionEvent(event: MotionEvent): Boolean {
        // Events with no source device change nothing, but are still reported as handled. All four
        // axes take their new raw values before any update runs, and the views read value only
        // after update.
        event.device?.let {
            viewModel.leftX.onChangeValue(event.getAxisValue(viewModel.leftX.axis))
            viewModel.leftY.onChangeValue(event.getAxisValue(viewModel.leftY.axis))
            viewModel.rightX.onChangeValue(event.getAxisValue(viewModel.rightX.axis))
            viewModel.rightY.onChangeValue(event.getAxisValue(viewModel.rightY.axis))
            viewModel.leftX.update()
            viewModel.leftY.update()
            viewModel.rightX.update()
            viewModel.rightY.update()
            binding.leftJoystick.axisX = viewModel.leftX.value
            binding.leftJoystick.axisY = viewModel.leftY.value
            binding.rightJoystick.axisX = viewModel.rightX.value
            binding.rightJoystick.axisY = viewModel.rightY.value
            viewModel.updateEntityAxes()
            // postInvalidate queues a redraw, so the new axis values are drawn on the next frame.
            binding.leftJoystick.postInvalidate()
            binding.rightJoystick.postInvalidate()
        }
        return true
    }

    override fun onPause() {
        // Only the AdView is paused here and resumed in onResume. The banner view is not touched
        // in either method.
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
        // The axes are checked again on every resume, after the ad has resumed.
        viewModel.checkAxes()
    }
}
