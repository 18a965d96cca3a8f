/*
 * The two fixed states of the ads screen: Idle at start and Rewarded after a reward.
 */
package viewmodel

import ru.belvetro.libmvi.UiState

/**
 * State of the ads screen: Rewarded once a rewarded ad has granted its reward.
 */
sealed class AdvertisingState : UiState {
    object Idle : AdvertisingState()
    object Rewarded : AdvertisingState()
}
