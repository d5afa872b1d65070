/*
 * Gathers the app's icons behind one internal object, so callers write Icons.name instead of
 * drawable resource ids. Each Painter property has a composable getter that calls painterResource
 * on every read, so it can be read only inside a composable function, and nothing is cached here.
 * The single ImageVector comes from the Material icons library; its getter is not composable.
 * Because this object is also named Icons, that vector is reached by its fully qualified path.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.res.painterResource
import com.dranotix.tickets.R

/**
 * Holds no backing fields, only getters, so there is no state to initialise or reset.
 */
internal object Icons {

    /**
     * A getter rather than a stored value, because painterResource is composable and an object
     * initializer runs outside any composition.
     */
    val barcode: Painter
        @Composable get() = painterResource(R.drawable.barcode)

    val chevronLeft: Painter
        @Composable get() = painterResource(R.drawable.chevron_left)

    val options: Painter
        @Composable get() = painterResource(R.drawable.options)

    val pair: Painter
        @Composable get() = painterResource(R.drawable.pair)

    val selected: Painter
        @Composable get() = painterResource(R.drawable.selected)

    val user: Painter
        @Composable get() = painterResource(R.drawable.user)

    val edit: Painter
        @Composable get() = painterResource(R.drawable.edit)

    val receipt: Painter
        @Composable get() = painterResource(R.drawable.receipt)

    val print: Painter
        @Composable get() = painterResource(R.drawable.print)

    val message: Painter
        @Composable get() = painterResource(R.drawable.message)

    val collection: Painter
        @Composable get() = painterResource(R.drawable.collection)

    val single: Painter
        @Composable get() = painterResource(R.drawable.single)

    val chevronRight: Painter
        @Composable get() = painterResource(R.drawable.chevron_right)

    val upgrade: Painter
        @Composable get() = painterResource(R.drawable.upgrade)

    val resale: Painter
        @Composable get() = painterResource(R.drawable.resale)

    val transfer: Painter
        @Composable get() = painterResource(R.drawable.transfer)

    val delayedDelivery: Painter
        @Composable get() = painterResource(R.drawable.delayed_delivery)

    val delete: Painter
        @Composable get() = painterResource(R.drawable.delete)

    /**
     * The property name and drawable name differ here, as they do for info, assign, tickets and a
     * few others; search by the drawable name when swapping an asset.
     */
    val error: Painter
        @Composable get() = painterResource(R.drawable.error_filled)

    val info: Painter
        @Composable get() = painterResource(R.drawable.information)

    val assign: Painter
        @Composable get() = painterResource(R.drawable.assign_icon)

    val external: Painter
        @Composable get() = painterResource(R.drawable.external)

    val money: Painter
        @Composable get() = painterResource(R.drawable.money)

    val creditCard: Painter
        @Composable get() = painterResource(R.drawable.credit_card)

    val mobileTicket: Painter
        @Composable get() = painterResource(R.drawable.mobile_ticket)

    val help: Painter
        @Composable get() = painterResource(R.drawable.help)

    /**
     * Nothing here chooses between help and helpDark, or between tickets and ticketsDark; each
     * caller picks the variant it needs.
     */
    val helpDark: Painter
        @Composable get() = painterResource(R.drawable.help_dark)

    val tickets: Painter
        @Composable get() = painterResource(R.drawable.ic_tickets_confirmed)

    val ticketsDark: Painter
        @Composable get() = painterResource(R.drawable.ic_tickets_confirmed_dark)

    val share: Painter
        @Composable get() = painterResource(R.drawable.ic_share)

    val phone: Painter
        @Composable get() = painterResource(R.drawable.phone)

    val phoneLarge: Painter
        /**
         * A separate drawable from phone, not the same image drawn larger.
         */
        @Composable get() = painterResource(R.drawable.ic_phone_large)

    /** A tick, for buttons that confirm and close. */
    val done: Painter
        /**
         * Like every Painter here, this must be read during composition, unlike arrowBack below,
         * whose getter can be read anywhere.
         */
        @Composable get() = painterResource(R.drawable.tick)

    /** The back arrow of the top bar (mirrored in right-to-left layouts). */
    val arrowBack: ImageVector
        get() = androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack

}
