/*
 * Decides the ads screen's banner from a reward flag kept in saved state together with the shared
 * banner check.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import ru.belvetro.libmvi.BaseViewModel
import ru.talnelor.gamepadtester.ui.main.MainViewModel
import ru.talnelor.gamepadtester.uiadvertising.ui.AdvertisingEntity

/**
 * View model of the ads screen. The banner follows the app's banner check (MainViewModel.isReady)
 * and goes away for good on this screen once a reward is granted.
 */
class AdvertisingViewModel(
    application: Application,
    private val stateHandle: SavedStateHandle,
    private val mainViewModel: MainViewModel
) : BaseViewModel<AdvertisingEntity, AdvertisingState, Any>(
    application, stateHandle, "advertising_entity", AdvertisingState.Idle
) {

    override fun getNewEntity() = AdvertisingEntity()

    /**
     * Before any reward the flag reads null, which is not true, so the banner check alone decides.
     */
    fun shouldShowBanner() = stateHandle.get<Boolean>(KEY_REWARDED) != true && mainViewModel.isReady()

    fun grantReward() {
        // Kept in the SavedStateHandle, so the flag is restored with the view model's saved state.
        stateHandle[KEY_REWARDED] = true
        setState(AdvertisingState.Rewarded)
    }

    private companion object {
        const val KEY_REWARDED = "rewarded"
    }
}
