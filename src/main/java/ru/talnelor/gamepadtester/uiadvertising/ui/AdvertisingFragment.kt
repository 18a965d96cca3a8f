/*
 * Shows a screen with a banner and two buttons, each of which loads and then shows one full-screen
 * ad from the Yandex Mobile Ads SDK, and reports load failures in a dialog. onCreateView inflates
 * the binding, starts the banner request and wires both buttons. A click goes through a companion
 * helper that locks both buttons, shows a spinner, starts the request and stores the ad in a
 * field. The inner listeners pass SDK callbacks back to the on... methods, which show the ad or an
 * error dialog and restore both buttons one second later. onDestroyView releases the banner and
 * both ads before clearing the binding.
 */
package ru.talnelor.gamepadtester.uiadvertising.ui

import ads.AdUnitIds
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import advertisingbinding.FragmentAdvertisingBinding
import dialogs.MessageDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.talnelor.gamepadtester.R
import ru.talnelor.gamepadtester.libinput.BaseFragment
import ru.belvetro.libmvi.BaseViewModel
import viewmodel.AdvertisingState
import viewmodel.AdvertisingViewModel
import viewmodel.AdvertisingViewModelFactory

class AdvertisingFragment : BaseFragment<AdvertisingEntity, AdvertisingState, Any>(),
    MessageDialogFragment.Listener {

    /**
     * Non-null only from onCreateView until the end of onDestroyView; every helper below reads
     * views through requireBinding, so none may run outside that window.
     */
    private var binding: FragmentAdvertisingBinding? = null
    /**
     * Created lazily through the factory on first access, which must happen while attached because
     * the factory calls requireActivity.
     */
    private val mViewModel: AdvertisingViewModel by viewModels {
        AdvertisingViewModelFactory(
            requireActivity().application,
            this
        )
    }
    /**
     * Each listener is created once per fragment and reused for every request, so callbacks always
     * reach this instance's handler methods.
     */
    private val mBannerListener = BannerListener()
    /**
     * Holds at most one interstitial: the one most recently requested, kept until it is replaced
     * or the view is destroyed.
     */
    private var interstitialAd: InterstitialAd? = null
    private val mInterstitialListener = InterstitialListener()
    private var rewardedAd: RewardedAd? = null
    private val mRewardedListener = RewardedListener()

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!
    /**
     * The base class reaches the view model only through this override.
     */
    override fun getBaseViewModel(): BaseViewModel<AdvertisingEntity, AdvertisingState, Any> {
        return getViewModel()
    }

    fun getViewModel(): AdvertisingViewModel {
        return mViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned first because each setup call below reads it through
        // requireBinding.
        binding = FragmentAdvertisingBinding.inflate(inflater, container, false)
        // Makes the layout's data-binding expressions follow this fragment's lifecycle.
        requireBinding().lifecycleOwner = this
        requireBinding().entity = getViewModel().getEntity()

        // Loads only when the view model allows it; otherwise the banner view stays in the layout
        // without a request.
        loadBanner()

        setupInterstitialButton()

        setupRewardedButton()

        return requireBinding().root
    }

    override fun onDestroyView() {
        // The banner is destroyed and detached while the binding still exists. If onRewardGranted
        // already detached it, removeView finds no such child and does nothing.
        val bannerView = requireBinding().bannerView
        bannerView.destroy()
        requireBinding().bannerContainer.removeView(bannerView)

        // Both fields are cleared so the next view starts with no ad left over from this one.
        interstitialAd?.destroy()
        interstitialAd = null
        rewardedAd?.destroy()
        rewardedAd = null
        super.onDestroyView()
        // Nulled last because the teardown above still reads views through the binding.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title is restored after returning from a full-screen ad or
        // from another screen.
        activity?.title = resources.getString(R.string.advertising_title)
    }

    /**
     * Only DIALOG_ID_ERROR_LOAD gets a title, a message and an OK button; a null click listener
     * just dismisses the dialog. Any other id yields an empty dialog.
     */
    override fun createDialog(dialogId: Int, dialogFragment: MessageDialogFragment): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        if (dialogId == DIALOG_ID_ERROR_LOAD) {
            builder.setTitle(R.string.error_dialog_title)
            builder.setMessage(R.string.error_dialog_message)
            builder.setPositiveButton(R.string.ok, null)
        }
        return builder.create()
    }

    /**
     * Every callback is empty; the listener exists only so the banner has a handler to call.
     */
    inner class BannerListener : BannerAdEventListener {
        override fun onReturnedToApplication() {}

        override fun onLeftApplication() {}

        override fun onImpression(data: ImpressionData?) {
        }

        override fun onAdLoaded() {}

        override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        }

        override fun onAdClicked() {}
    }


    /**
     * Only load success and load failure are forwarded; the other events are ignored.
     */
    inner class InterstitialListener : InterstitialAdEventListener {
        override fun onReturnedToApplication() {}

        override fun onLeftApplication() {}

        override fun onImpression(data: ImpressionData?) {
        }

        override fun onAdLoaded() {
            onInterstitialLoaded()
        }

        override fun onAdFailedToLoad(adRequestError: AdRequestError) {
            onInterstitialFailed()
        }

        override fun onAdShown() {}

        override fun onAdDismissed() {}

        override fun onAdClicked() {}
    }


    /**
     * Forwards the reward, load failure and load success; dismissal does not change the buttons.
     */
    inner class RewardedListener : RewardedAdEventListener {
        override fun onReturnedToApplication() {}
        override fun onLeftApplication() {}
        override fun onImpression(data: ImpressionData?) {
        }

        override fun onRewarded(reward: Reward) {
            onRewardGranted()

        }

        override fun onAdShown() {}
        override fun onAdFailedToLoad(adRequestError: AdRequestError) {
            onRewardedFailed()
        }

        override fun onAdLoaded() {
            onRewardedLoaded()
        }


        override fun onAdDismissed() {
        }

        override fun onAdClicked() {}
    }

    /**
     * stickySize derives the banner height from the width that AdUnitIds supplies for this
     * fragment.
     */
    private fun loadBanner() {
        if (mViewModel.shouldShowBanner()) {
            requireBinding().bannerView.setAdUnitId(
                AdUnitIds.bannerAdUnitId(this)
            )
            // Задайте ширину.
            requireBinding().bannerView.setAdSize(
                AdSize.stickySize(
                    requireContext(),
                    AdUnitIds.bannerAdWidth(this)
                )
            )
            // Задайте обработчик событий.
            requireBinding().bannerView.setBannerAdEventListener(mBannerListener)
            // Здесь мы создадим экземпляр AdRequest.
            val adRequest: AdRequest = AdRequest.Builder().build()
            // Здесь мы начнем зпрашивать показ баннера у Яндекс.Рекламы.
            requireBinding().bannerView.loadAd(adRequest)
        }
    }

    /**
     * Puts the button in its idle state. The spinner is indeterminate because an ad load reports
     * no progress.
     */
    private fun setupInterstitialButton() {
        requireBinding().interstitialButton.isEnabled = true
        requireBinding().interstitialButton.setText(R.string.show_ad)
        requireBinding().interstitialProgress.visibility = View.INVISIBLE
        requireBinding().interstitialProgress.isIndeterminate = true
        // Hands this fragment to the companion helper, which changes the shared button state.
        requireBinding().interstitialButton.setOnClickListener { view: View -> loadInterstitialAd(this,view) }
    }

    private fun setupRewardedButton() {
        requireBinding().rewardedButton.isEnabled = true
        requireBinding().rewardedButton.setText(R.string.show_ad)
        requireBinding().rewardedProgress.visibility = View.INVISIBLE
        requireBinding().rewardedProgress.isIndeterminate = true
        requireBinding().rewardedButton.setOnClickListener { view: View ->  AdvertisingFragment.loadRewardedAd(this,view) }
    }

    /**
     * Runs on the SDK reward callback. It records the reward in the view model, then shows a
     * custom toast and removes the banner inside the view's lifecycle scope.
     */
    fun onRewardGranted() {
        mViewModel.grantReward()
        viewLifecycleOwner.lifecycleScope.launch {
            val toast = Toast(requireActivity())
            toast.duration = Toast.LENGTH_SHORT
            // bannerContainer is passed only to supply layout params; attachToRoot is false, so
            // the toast layout is not added to it.
            val toastLayout = requireActivity().layoutInflater.inflate(
                R.layout.layout_toast,
                requireBinding().bannerContainer, false
            )
            val textView = toastLayout.findViewById<TextView>(android.R.id.message)
            // The toast layout must contain a TextView with android.R.id.message, or this line
            // throws.
            textView!!.setText(R.string.reward_received)
            toast.setGravity(
                Gravity.BOTTOM,
                0,
                resources.getDimensionPixelOffset(R.dimen.toast_offset_bottom)
            )
            toast.view = toastLayout
            toast.show()
            // The banner is removed only while it is still attached to the container
            if (requireBinding().bannerContainer
                    .findViewById<View>(R.id.banner_view) != null
            ) {
                requireBinding().bannerView.destroy()
                requireBinding().bannerContainer.removeView(requireBinding().bannerView)
            }
        }
    }

    /**
     * Shows the error dialog addressed to this fragment's id. One second later it restores the
     * rewarded button's label, hides its spinner and re-enables the interstitial button that the
     * click locked.
     */
    fun onRewardedFailed() {
        MessageDialogFragment().setDialogId(DIALOG_ID_ERROR_LOAD).setTarget(R.id.advertising_dialog, id)
            .show(
                requireActivity()
            )

        // Because it is launched in the view's lifecycle scope, the delayed block is cancelled if
        // the view is destroyed within that second, so requireBinding is not reached with a null
        // binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            requireBinding()
                .rewardedButton.isEnabled = true
            requireBinding()
                .rewardedButton.setText(R.string.show_ad)
            requireBinding()
                .rewardedProgress.visibility = View.INVISIBLE

            requireBinding()
                .interstitialButton.isEnabled = true
        }
    }
    /**
     * Same as onRewardedFailed with the roles swapped: restores the interstitial button and
     * unlocks the rewarded one after one second.
     */
    fun onInterstitialFailed() {
        MessageDialogFragment().setDialogId(DIALOG_ID_ERROR_LOAD).setTarget(R.id.advertising_dialog, id)
            .show(
                requireActivity()
            )
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            requireBinding()
                .interstitialButton.isEnabled = true
            requireBinding()
                .interstitialButton.setText(R.string.show_ad)
            requireBinding()
                .interstitialProgress.visibility = View.INVISIBLE

            requireBinding()
                .rewardedButton.isEnabled = true
        }
    }

    /**
     * Shows the ad stored by loadInterstitialAd, then resets both buttons after one second, even
     * if the ad is still on screen.
     */
    fun onInterstitialLoaded() {
        interstitialAd?.show()

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            requireBinding()
                .interstitialButton.isEnabled = true
            requireBinding()
                .interstitialButton.setText(R.string.show_ad)
            requireBinding()
                .interstitialProgress.visibility = View.INVISIBLE

            requireBinding()
                .rewardedButton.isEnabled = true
        }
    }

    /**
     * Shows the stored rewarded ad; a reward, if granted, arrives later through onRewarded. Both
     * buttons are reset after one second.
     */
    fun onRewardedLoaded() {
        rewardedAd?.show()

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)

            requireBinding()
                .rewardedButton.isEnabled = true
            requireBinding()
                .rewardedButton.setText(R.string.show_ad)
            requireBinding()
                .rewardedProgress.visibility = View.INVISIBLE

            requireBinding()
                .interstitialButton.isEnabled = true
        }
    }

    companion object {
        /**
         * Identifies the load-error dialog in createDialog.
         */
        private const val DIALOG_ID_ERROR_LOAD = 100


        /**
         * Locks both buttons so only one full-screen ad loads at a time. minWidth is pinned to the
         * current width before the text is cleared, so a 200px button stays 200px wide around the
         * spinner instead of shrinking.
         */
        private fun loadInterstitialAd(fragment: AdvertisingFragment,view: View){
            fragment.requireBinding()
                .interstitialButton.isEnabled = false
            fragment.requireBinding()
                .interstitialButton.minWidth =
                fragment.requireBinding().interstitialButton.width
            fragment.requireBinding()
                .interstitialButton.text = ""
            fragment.requireBinding()
                .interstitialProgress.visibility = View.VISIBLE

            fragment.requireBinding()
                .rewardedButton.isEnabled = false
            // A new ad object is built for every click; the listener reports back to the shared
            // fragment handlers.
            val ad = InterstitialAd(fragment.requireContext())
            ad.setAdUnitId(AdUnitIds.interstitialAdUnitId(fragment))
            ad.setInterstitialAdEventListener(fragment.mInterstitialListener)
            val adRequest = AdRequest.Builder().build()
            ad.loadAd(adRequest)
            // Kept in the field so onInterstitialLoaded can show it and onDestroyView can destroy
            // it. A new click destroys the previous one first.
            fragment.interstitialAd?.destroy()
            fragment.interstitialAd = ad
        }

        /**
         * Mirrors loadInterstitialAd for the rewarded ad, with the buttons' roles swapped.
         */
        private fun loadRewardedAd(fragment: AdvertisingFragment,view: View) {
            fragment.requireBinding()
                .rewardedButton.isEnabled = false
            fragment.requireBinding()
                .rewardedButton.minWidth =
                fragment.requireBinding().rewardedButton.width
            fragment.requireBinding()
                .rewardedButton.text = ""
            fragment.requireBinding()
                .rewardedProgress.visibility = View.VISIBLE

            fragment.requireBinding()
                .interstitialButton.isEnabled = false
            val ad = RewardedAd(fragment.requireContext())
            ad.setAdUnitId(AdUnitIds.rewardedAdUnitId(fragment))
            ad.setRewardedAdEventListener(fragment.mRewardedListener)
            val adRequest = AdRequest.Builder().build()
            ad.loadAd(adRequest)
            // Any earlier rewarded ad is destroyed before the field takes the new one, so only the
            // latest request can be shown by onRewardedLoaded.
            fragment.rewardedAd?.destroy()
            fragment.rewardedAd = ad
        }

    }
}
