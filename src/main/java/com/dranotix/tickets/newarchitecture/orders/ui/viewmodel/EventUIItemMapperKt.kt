/*
 * Converts event-level action eligibilities into floating action bar button states and extracts
 * vendor parking details from a list of orders. The vendor helpers flatten tickets in
 * order-then-ticket sequence and use the first ticket matching `isParkwhizVendor`, so every vendor
 * field comes from that same ticket. `@file:JvmName` fixes the JVM class name that holds these
 * top-level functions.
 */
@file:JvmName("EventUIItemMapperKt")

package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import android.webkit.URLUtil
import com.dranotix.core.ui.sdk.text.UIText
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.domain.ActionEligibilities
import com.dranotix.tickets.newarchitecture.orders.domain.Eligibility
import com.dranotix.tickets.newarchitecture.orders.domain.Order
import com.dranotix.tickets.newarchitecture.orders.domain.isParkwhizVendor
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState.ButtonState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState.Manage
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState.TransferSellUpgrade
import com.dranotix.tickets.newarchitecture.util.text.toVendorDisplayUrl

/**
 * The `when` covers both `Default` and `Manage` with no else branch, so a new subtype fails to
 * compile until it is handled here.
 */
internal fun ActionEligibilities.Event.toFloatingActionBarState(): FloatingActionBarState {
    return when (this) {
        is ActionEligibilities.Event.Default -> {
            val sell = ButtonState(
                enabled = this.resaleEligibility == Eligibility.ELIGIBLE,
                visible = true
            )
            // Transfer is enabled when either transfer or assign is ELIGIBLE; sell and transfer
            // are always visible.
            val transfer = ButtonState(
                enabled = this.transferEligibility == Eligibility.ELIGIBLE ||
                        this.assignEligibility == Eligibility.ELIGIBLE,
                visible = true
            )
            // Upgrade is hidden only for UNAVAILABLE; any other non-ELIGIBLE value shows a
            // disabled button.
            val upgrade = ButtonState(
                enabled = this.upgradeEligibility == Eligibility.ELIGIBLE,
                visible = this.upgradeEligibility != Eligibility.UNAVAILABLE
            )
            // Constructor order is transfer, sell, upgrade, which differs from the order the
            // states are built above.
            TransferSellUpgrade(transfer, sell, upgrade)
        }

        is ActionEligibilities.Event.Manage -> {
            val manage = ButtonState(
                enabled = this.manageEligibility == Eligibility.ELIGIBLE,
                visible = true
            )
            Manage(manage)
        }
    }
}

internal fun List<Order>.hasParkwhizVendorTickets(): Boolean =
    flatMap { it.tickets }.any { it.isParkwhizVendor() }

/**
 * Null when no ticket is a vendor ticket, or when that first match has no delivery info or URL.
 */
internal fun List<Order>.getParkwhizVendorUrl(): String? =
    flatMap { it.tickets }
        .firstOrNull { it.isParkwhizVendor() }
        ?.deliveryInfo?.vendorUrl

internal fun List<Order>.getVendorTitleText(): UIText {
    val vendorTicket = flatMap { it.tickets }.firstOrNull { it.isParkwhizVendor() }
    // An empty vendor name counts as absent, so "" falls back to the generic parkwhiz title.
    val vendorName = vendorTicket?.deliveryInfo?.vendorName?.takeIf { it.isNotEmpty() }
    return if (vendorName != null) {
        UIText.StringResource(R.string.tickets_vendor_title, listOf(vendorName))
    } else {
        UIText.StringResource(R.string.tickets_parkwhiz_vendor_title)
    }
}

internal fun List<Order>.getVendorMessageText(): UIText {
    val vendorTicket = flatMap { it.tickets }.firstOrNull { it.isParkwhizVendor() }
    val vendorName = vendorTicket?.deliveryInfo?.vendorName?.takeIf { it.isNotEmpty() }
    // A missing URL becomes "", which fails `isValidUrl` and yields the literal "parkwhiz.com"; a
    // valid URL is shortened by `toVendorDisplayUrl`.
    val displayUrl = vendorTicket?.deliveryInfo?.vendorUrl.orEmpty().let {
        if (URLUtil.isValidUrl(it)) it.toVendorDisplayUrl() else "parkwhiz.com"
    }
    // The named template takes two format arguments (name, URL), while the fallback template takes
    // only the URL.
    return if (vendorName != null) {
        UIText.StringResource(R.string.tickets_vendor_message, listOf(vendorName, displayUrl))
    } else {
        UIText.StringResource(R.string.tickets_parkwhiz_vendor_message, listOf(displayUrl))
    }
}
