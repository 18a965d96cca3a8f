/*
 * Events the donate screen reacts to: data-free singletons for ad requests, ad display, errors and
 * a finished purchase, and classes carrying dialog choices or a title and message; being sealed,
 * they allow an exhaustive when.
 */
package ru.talnelor.gamepadtester.ui.donate

import ru.belvetro.libmvi.UiEvent

/**
 * One-off events DonateActivity.onEvent acts on. Request* ads come through Yandex, Show* ads
 * through AdMob.
 */
sealed class DonateEvent : UiEvent {
    object ShowRewarded : DonateEvent()
    object RequestRewarded : DonateEvent()
    object ShowInterstitial : DonateEvent()
    object RequestInterstitial : DonateEvent()
    class DonateDialog(val items: Array<String>) : DonateEvent()
    class SubscribeDialog(val items: Array<String>) : DonateEvent()
    object ShowError : DonateEvent()
    object PurchaseSuccess : DonateEvent()
    class Message(val title: String, val message: String) : DonateEvent()
}
