/*
 * Maps each upgrade ineligibility reason to the string resource shown to the user. Because the
 * when is used as an expression without an else branch, it must stay exhaustive, so any new reason
 * needs its own branch here before the code compiles.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.annotation.StringRes
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.domain.UpgradeIneligibilityReason
import com.dranotix.tickets.newarchitecture.orders.domain.UpgradeIneligibilityReason.*

@get:StringRes
internal val UpgradeIneligibilityReason.messageResId: Int
    get() = when (this) {
        NotSeatOwner -> {
            R.string.orders_screen_upgrade_ineligibility_not_seat_owner
        }

        TransferPending -> {
            R.string.orders_screen_upgrade_ineligibility_transfer_pending
        }

        UpgradeOfferNotAvailable -> {
            R.string.orders_screen_upgrade_ineligibility_upgrade_offer_not_available
        }

        EventInThePast -> {
            R.string.orders_screen_upgrade_ineligibility_event_in_the_past
        }

        // These three reasons share the generic message, so a user sees no specific explanation
        // for a future upgrade offer.
        UpgradeOfferInTheFuture,
        Generic,
        Unknown -> {
            R.string.orders_screen_upgrade_ineligibility_generic
        }

        // Each resale state has its own message, kept separate from the plain TransferPending
        // text.
        ResalePending -> {
            R.string.orders_screen_upgrade_ineligibility_resale_pending
        }

        ResaleTransferPending -> {
            R.string.orders_screen_upgrade_ineligibility_resale_transfer_pending
        }

        ResalePurchased -> {
            R.string.orders_screen_upgrade_ineligibility_resale_purchased
        }

        TransferRecipient -> {
            R.string.orders_screen_upgrade_ineligibility_transfer_recipient
        }
    }
