/*
 * Models what a ticket's barcode area shows: a token with its render settings, a date and time it
 * becomes available, or one of several fixed messages.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import com.dranotix.presence.RetVersion

/**
 * Sealed, so a when over these cases can be exhaustive without an else branch.
 */
sealed class BarcodeOrMessaging {
    object BarCodeAvailableBeforeEvent : BarcodeOrMessaging()
    data class BarcodeAvailableAt(val date:String, val time:String) : BarcodeOrMessaging()
    data class Barcode(val token: String, val isThirdParty:Boolean, val retVersion: RetVersion, val allowEmptyAssertion: Boolean = true) : BarcodeOrMessaging()
    object BarcodeHelpCenter : BarcodeOrMessaging()
    object BarcodeContactFanSupport : BarcodeOrMessaging()
    object UseOwnDevice : BarcodeOrMessaging()
    object BarcodeWalletOnly : BarcodeOrMessaging()
    object InAppVerification : BarcodeOrMessaging()
}
