/*
 * Two data-free singletons; being sealed, a when over them needs no else branch.
 */
package ru.talnelor.gamepadtester.ui.donate

import ru.belvetro.libmvi.UiState

/**
 * State of the donate screen: Loading while an ad is being fetched, Idle otherwise.
 */
sealed class DonateState : UiState {
    object Idle : DonateState()
    object Loading : DonateState()
}
