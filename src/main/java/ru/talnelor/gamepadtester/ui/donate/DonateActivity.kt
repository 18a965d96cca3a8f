/*
 * Runs the donate screen, where the user can donate, subscribe or watch ads. Each DonateEvent from
 * the view model reaches onEvent, which either starts an ad action or shows a
 * MessageDialogFragment; createDialog then builds that dialog's content from its numeric id, and
 * list taps go back to the view model as an item index. Two inner controllers each use two ad
 * sources: requestAd loads a Yandex ad whose listener shows it once loaded, while showAd shows a
 * cached AdMob ad or loads one and calls itself again. The loading indicator is shared through the
 * view model, and every load or show failure opens error dialog 100.
 */
package ru.talnelor.gamepadtester.ui.donate

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import insets.DimensionUtils
import toolbar.ToolbarUtils
import dialogs.MessageDialogFragment
import ru.talnelor.gamepadtester.appresources.view.binding.BindingAdapters
import links.GithubLinks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import databinding.DonateBinding
import ads.YandexAdLoader
import ru.talnelor.gamepadtester.R
import ru.talnelor.gamepadtester.libinput.AInputActivity
import androidx.lifecycle.SavedStateViewModelFactory
import ru.talnelor.gamepadtester.uisettings.ui.donate.DonateViewModel

class DonateActivity :
    AInputActivity<DonateEntity, DonateState, DonateEvent>(),
    MessageDialogFragment.Listener {

    /**
     * Assigned in onCreate, so the ad callbacks and the reward toast that read it depend on
     * onCreate having run first.
     */
    lateinit var binding: DonateBinding

    // MVI
    val viewModel: DonateViewModel by viewModels { SavedStateViewModelFactory(application, this) }

    // Реклама
    private val interstitial = InterstitialController()
    /**
     * Both controllers are inner classes built with the activity, so their callbacks can reach
     * viewModel, binding and the activity as the ad context.
     */
    private val rewarded = RewardedController()

    // Инициализация рекламы
    private fun initAds() {
        // Starts the Google Mobile Ads SDK before any AdMob load in showAd. It runs on every
        // onCreate.
        MobileAds.initialize(this)
    }

    override fun getBaseViewModel() = viewModel

    /**
     * The when covers each DonateEvent case without an else. Ad events go to a controller, and the
     * rest open dialogs whose ids must match a branch in createDialog.
     */
    override fun onEvent(event: DonateEvent) {
        when (event) {
            DonateEvent.ShowRewarded -> rewarded.showAd()
            DonateEvent.RequestRewarded -> rewarded.requestAd()
            DonateEvent.ShowInterstitial -> interstitial.showAd()
            DonateEvent.RequestInterstitial -> interstitial.requestAd()
            is DonateEvent.DonateDialog -> MessageDialogFragment()
                .withId(102).withTitle(getString(R.string.donate_donate))
                .withItems(event.items)
                .show(this)

            is DonateEvent.SubscribeDialog -> MessageDialogFragment()
                .withId(104).withTitle(getString(R.string.donate_subscribe))
                .withItems(event.items)
                .show(this)

            DonateEvent.ShowError -> MessageDialogFragment().withId(100).show(this)
            // Calls onPurchaseCompleted and then onPurchaseFinished before the success dialog 103
            // opens.
            DonateEvent.PurchaseSuccess -> {
                viewModel.onPurchaseCompleted()
                viewModel.onPurchaseFinished()
                MessageDialogFragment().withId(103).show(this)
            }

            is DonateEvent.Message -> MessageDialogFragment().withId(101)
                .withTitle(event.title)
                .withMessage(event.message)
                .show(this)
        }
    }

    /**
     * Dialog ids are 100 unknown error, 101 free title and message, 102 donate list, 103 purchase
     * success and 104 subscribe list. For 101, 102 and 104, the title, message and items are read
     * back from the fragment that withTitle, withMessage and withItems filled in onEvent.
     */
    override fun createDialog(id: Int, dialogFragment: MessageDialogFragment): Dialog {
        val builder = AlertDialog.Builder(this)
        when (id) {
            100 -> builder
                .setTitle(R.string.dialog_error_title)
                .setMessage(R.string.save_dialog_error_unknown_message)
                .setPositiveButton(R.string.dialog_button_ok, null)

            101 -> builder
                .setTitle(dialogFragment.title)
                .setMessage(dialogFragment.message)
                .setPositiveButton(R.string.dialog_button_ok, null)

            103 -> builder
                .setTitle(R.string.donate_purchase_success_title)
                .setMessage(R.string.donate_purchase_success_message)
                .setPositiveButton(R.string.dialog_button_ok, null)

            // A tap passes which, the zero-based position of the chosen entry in event.items, to
            // onDonateSelected.
            102 -> builder
                .setTitle(dialogFragment.title)
                .setItems(dialogFragment.items) { dialog, which -> onDonateSelected(dialog, which) }

            104 -> builder
                .setTitle(dialogFragment.title)
                .setItems(dialogFragment.items) { dialog, which -> onSubscribeSelected(dialog, which) }
        }
        // An id with no branch still gets a dialog, built from a builder that has nothing set.
        return builder.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DonateBinding.inflate(layoutInflater)
        // The lifecycle owner lets LiveData-backed expressions in the layout refresh while the
        // activity is active.
        binding.lifecycleOwner = this
        binding.entity = viewModel.entity
        setContentView(binding.root)
        // Установка toolbar
        ToolbarUtils.setupBackButton(this, binding.toolbar, R.drawable.vd_button_back_white)
        setSupportActionBar(binding.toolbar)
        // Поддержка отступов
        DimensionUtils.applyInsets(this)
        // Слушатели событий
        binding.toolbar.setNavigationOnClickListener { onBackClicked() }
        // Начальные действия
        initAds()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds one untitled-resource item that is always shown as an icon. Tapping it opens the
        // project page through GithubLinks.
        val menuItem = menu.add("Github")
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        BindingAdapters.setMenuItemIcon(menuItem, this, R.drawable.vd_github)
        // Returning true from onGithubClicked marks the click as handled.
        menuItem.setOnMenuItemClickListener { onGithubClicked() }
        return super.onCreateOptionsMenu(menu)
    }

    private fun onDonateSelected(dialog: DialogInterface, which: Int) {
        // The view model gets the activity and the tapped index, for example which = 0 for the
        // first donate entry.
        viewModel.donate(this, which)
    }

    private fun onSubscribeSelected(dialog: DialogInterface, which: Int) {
        viewModel.subscribe(this, which)
    }

    private fun onBackClicked() {
        finish()
    }

    private fun onGithubClicked(): Boolean {
        GithubLinks.open(this)
        return true
    }

    /**
     * Drives rewarded ads. requestAd uses the Yandex loader with RewardedListener, and showAd uses
     * AdMob with a single cached ad.
     */
    inner class RewardedController {

        /**
         * Holds the last Yandex rewarded ad so RewardedListener.onAdLoaded can show it. Each
         * requestAd replaces it, and only this class can set it.
         */
        var rewardedAd: RewardedAd? = null
            private set

        /**
         * Cached AdMob ad. It is null until a load succeeds and is cleared again on show, dismiss
         * or show failure, so each loaded ad is shown at most once.
         */
        private var ad: com.google.android.gms.ads.rewarded.RewardedAd? = null
        private val listener = RewardedListener()

        /**
         * Loads with the ad unit from R.string.admob_video. On success it caches the ad, calls
         * hideLoading and posts showAd, which now finds ad non-null and shows it. On failure it
         * clears the cache and opens dialog 100.
         */
        private fun loadAd() {
            com.google.android.gms.ads.rewarded.RewardedAd.load(
                this@DonateActivity,
                getString(R.string.admob_video),
                AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(rewardedAd: com.google.android.gms.ads.rewarded.RewardedAd) {
                        ad = rewardedAd
                        viewModel.hideLoading()
                        // Posting runs showAd on a later pass of the main loop, after this
                        // callback has returned.
                        binding.root.post { showAd() }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        ad = null
                        viewModel.hideLoading()
                        MessageDialogFragment().withId(100).show(this@DonateActivity)
                    }
                }
            )
        }

        fun requestAd() {
            viewModel.showLoading()
            // Calls showLoading before the load. The indicator is later hidden either in
            // onAdFailedToLoad or one second after onAdLoaded.
            rewardedAd = YandexAdLoader.loadRewarded(this@DonateActivity, listener)
        }

        /**
         * If nothing is cached, this only starts a load, and the show happens when the load
         * callback calls showAd again. It does not call showLoading itself.
         */
        fun showAd() {
            if (ad == null) {
                loadAd()
            } else {
                ad?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        ad = null
                    }

                    override fun onAdDismissedFullScreenContent() {
                        ad = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        ad = null
                        MessageDialogFragment().withId(100).show(this@DonateActivity)
                    }
                })
                // The AdMob reward goes to ignoreResult, which has an empty body, so only the
                // Yandex path reaches viewModel.onRewarded.
                ad?.show(this@DonateActivity) { reward -> ignoreResult(reward) }
            }
        }

        private fun ignoreResult(reward: RewardItem) {
        }
    }

    // Обработчик событий рекламы при награждении
    inner class RewardedListener : RewardedAdEventListener {
        /**
         * Shows the ad stored by requestAd. If that field is still null, the safe call does
         * nothing.
         */
        override fun onAdLoaded() {
            rewarded.rewardedAd?.show()
            // Скрыть загрузку через секунду
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                viewModel.hideLoading()
            }
        }

        override fun onAdFailedToLoad(adRequestError: AdRequestError) {
            viewModel.hideLoading()
            MessageDialogFragment().withId(100).show(this@DonateActivity)
        }

        override fun onAdShown() {
        }

        override fun onAdDismissed() {
        }

        override fun onImpression(data: ImpressionData?) {
        }

        override fun onAdClicked() {
        }

        override fun onLeftApplication() {
        }

        override fun onReturnedToApplication() {
        }

        /**
         * Calls viewModel.onRewarded, then shows a short custom toast that confirms the reward.
         */
        override fun onRewarded(reward: Reward) {
            // Вознаграждение пользователя
            viewModel.onRewarded()
            // Показ тоста
            lifecycleScope.launch {
                val layout =
                    layoutInflater.inflate(R.layout.frame_toast_success, binding.container, false)
                // The inflated layout must contain a TextView with id android.R.id.message, or the
                // !! throws.
                layout.findViewById<TextView>(android.R.id.message)!!.setText(R.string.toast_done)
                val toast = Toast(this@DonateActivity)
                toast.duration = Toast.LENGTH_SHORT
                // The toast sits at the bottom, lifted by the toast_offset dimension in pixels,
                // with no horizontal shift.
                toast.setGravity(
                    Gravity.BOTTOM,
                    0,
                    resources.getDimensionPixelOffset(R.dimen.toast_offset)
                )
                toast.view = layout
                toast.show()
            }
        }
    }

    /**
     * Works like RewardedController but with interstitial ads, the admob_fullscreen unit and no
     * reward handling.
     */
    inner class InterstitialController {

        /**
         * Last Yandex interstitial from requestAd. InterstitialListener shows it once it has
         * loaded.
         */
        var interstitialAd: InterstitialAd? = null
            private set

        private var ad: com.google.android.gms.ads.interstitial.InterstitialAd? = null

        private val listener = InterstitialListener()

        private fun loadAd() {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this@DonateActivity,
                getString(R.string.admob_fullscreen),
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        ad = interstitialAd
                        viewModel.hideLoading()
                        binding.root.post { showAd() }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        ad = null
                        viewModel.hideLoading()
                        MessageDialogFragment().withId(100).show(this@DonateActivity)
                    }
                }
            )
        }

        /**
         * Calls showLoading, which is hidden one second after onAdLoaded or at once on a load
         * failure.
         */
        fun requestAd() {
            viewModel.showLoading()
            interstitialAd = YandexAdLoader.loadInterstitial(this@DonateActivity, listener)
        }

        /**
         * With no cached ad, this loads one, and the load callback calls showAd again to display
         * it.
         */
        fun showAd() {
            if (ad == null) {
                loadAd()
            } else {
                ad?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        ad = null
                        // Unlike the rewarded path, this also calls hideLoading when the AdMob ad
                        // appears on screen.
                        viewModel.hideLoading()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        ad = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        ad = null
                        viewModel.hideLoading()
                        MessageDialogFragment().withId(100).show(this@DonateActivity)
                    }
                })
                // Called only after the callback above is attached, so the show, dismiss or
                // failure callbacks will see it.
                ad?.show(this@DonateActivity)
            }
        }
    }

    // Обработчик событий полноэкранной рекламы
    inner class InterstitialListener : InterstitialAdEventListener {
        override fun onAdLoaded() {
            // Shows the stored Yandex interstitial, then calls hideLoading one second later in a
            // coroutine tied to the activity lifecycle.
            interstitial.interstitialAd?.show()
            // Скрыть загрузку через секунду
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                viewModel.hideLoading()
            }
        }

        /**
         * A failed Yandex load hides the indicator at once and opens error dialog 100.
         */
        override fun onAdFailedToLoad(adRequestError: AdRequestError) {
            viewModel.hideLoading()
            MessageDialogFragment().withId(100).show(this@DonateActivity)
        }

        override fun onAdShown() {
        }

        override fun onAdDismissed() {
        }

        override fun onImpression(data: ImpressionData?) {
        }

        override fun onAdClicked() {
        }

        override fun onLeftApplication() {
        }

        override fun onReturnedToApplication() {
        }
    }

    companion object {
        /**
         * Starts this screen from any FragmentActivity with an explicit intent that carries no
         * extras.
         */
        fun start(activity: FragmentActivity) {
            val intent = Intent(activity, DonateActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
