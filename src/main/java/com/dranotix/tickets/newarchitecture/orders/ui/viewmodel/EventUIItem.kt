/*
 * Converts domain ticket statuses into the UI status types shown with orders, next to a data
 * holder that bundles an event's info, orders, CMS and external modules, action bar state and
 * client config. The conversion is a single `when` expression. Each domain variant maps to the UI
 * variant of the same name, with its fields copied across, and singleton objects map to singleton
 * objects. Only `AssignSentTo` does more: it picks a string resource from three flags through the
 * private helper and pairs it with the recipient name. A null status yields null.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import androidx.annotation.StringRes
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.domain.TicketStatusInfo
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.LocalizedText
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketStatusUIItemInfo
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketStatusUIItemInfo.*


internal data class EventUIItem(
    val eventInfo: EventInfo,
    val orders: List<OrderUIItem>,
    val cmsModules: List<CMSModule>,
    val externalModules: List<TicketsSDKModule>,
    val actionBarState: FloatingActionBarState,
    val clientConfig: ClientConfig?,
    // did device binding fail
    val didDeviceBindingFailDueToTooManyBindings: Boolean = false,
    val walletJWT: String = ""
)


/**
 * The receiver is nullable and the `when` has a null branch, so callers can pass a missing status
 * straight through without unwrapping it first.
 */
internal fun TicketStatusInfo?.toTicketStatusUIItem(): TicketStatusUIItemInfo? {
    // This `when` has no else branch and is used as an expression, so any new `TicketStatusInfo`
    // subtype needs its own branch here before this compiles.
    return when (this) {
        is TicketStatusInfo.AssignSent -> AssignSent(isSender = isSender)
        is TicketStatusInfo.AssignSentTo -> {
            // The three flags choose the text. For example, isPending=true and isDependent=false
            // give `orders_screen_status_tickets_assigned_pending_to`, whatever the
            // alternate-messaging flag says.
            val resId = assignSentToResId(isPending, isDependent, useAlternateDependentMessaging)
            // The name goes in as the only format argument, alongside the resource id that was
            // just chosen.
            AssignSentTo(isSender, LocalizedText(resId, formatArgs = listOf(name)))
        }
        is TicketStatusInfo.AssignSelf -> AssignSelf(isSender = isSender)
        is TicketStatusInfo.AssignSelfDependent -> AssignSelfDependent(isSender = isSender, isAltText = useAlternateDependentMessaging)
        // Object variants are matched by equality rather than `is`, and each maps to the matching
        // UI singleton with no data.
        TicketStatusInfo.Digital.BoxOffice -> Digital.BoxOffice
        TicketStatusInfo.Digital.PrintAtHome -> Digital.PrintAtHome
        TicketStatusInfo.Digital.SentByMail -> Digital.SentByMail
        TicketStatusInfo.Digital.CreditCard -> Digital.CreditCard
        is TicketStatusInfo.Installment -> Installment(installmentPlanManagementUrl = installmentPlanManagementUrl)
        is TicketStatusInfo.Listed -> Listed(
            ticketId = ticketId,
            shouldShowEdit = shouldShowEdit,
            shouldShowCancel = shouldShowCancel,
        )
        is TicketStatusInfo.ListedAt -> ListedAt(
            price = price,
            ticketId = ticketId,
            shouldShowEdit = shouldShowEdit,
            shouldShowCancel = shouldShowCancel,
        )
        is TicketStatusInfo.Streaming -> Streaming(url = url)
        // `Sold` carries no price, whereas `SoldFor` below copies its price across.
        TicketStatusInfo.Sold -> Sold
        is TicketStatusInfo.SoldFor -> SoldFor(price = price)
        is TicketStatusInfo.ThirdPartyInfo.UPS -> ThirdPartyInfo.UPS(url = url, trackingNumber = trackingNumber)
        TicketStatusInfo.ThirdPartyInfo.UPSInProgress -> ThirdPartyInfo.UPSInProgress
        is TicketStatusInfo.ThirdPartyInfo.UPSDelayed -> ThirdPartyInfo.UPSDelayed(url = url)
        TicketStatusInfo.ThirdPartyInfo.UPSFailed -> ThirdPartyInfo.UPSFailed
        TicketStatusInfo.ThirdPartyInfo.Refunded -> ThirdPartyInfo.Refunded
        is TicketStatusInfo.ThirdPartyInfo.FlashSeats.Completed -> ThirdPartyInfo.FlashSeats.Completed(appUrl, visitCenterUrl)
        is TicketStatusInfo.ThirdPartyInfo.FlashSeats.InProgress -> ThirdPartyInfo.FlashSeats.InProgress(appUrl, visitCenterUrl)
        is TicketStatusInfo.ThirdPartyInfo.FlashSeats.Notification -> ThirdPartyInfo.FlashSeats.Notification(url)
        is TicketStatusInfo.ThirdPartyInfo.MobileTransfer.Completed -> ThirdPartyInfo.MobileTransfer.Completed(url)
        is TicketStatusInfo.ThirdPartyInfo.MobileTransfer.InProgress -> ThirdPartyInfo.MobileTransfer.InProgress(url)
        is TicketStatusInfo.ThirdPartyInfo.MobileTransfer.Notification -> ThirdPartyInfo.MobileTransfer.Notification(url)
        is TicketStatusInfo.ThirdPartyInfo.ParkWiz -> ThirdPartyInfo.ParkWiz(url)
        is TicketStatusInfo.ThirdPartyInfo.ParkwhizVendor -> ThirdPartyInfo.ParkwhizVendor(url)
        TicketStatusInfo.ThirdPartyInfo.Superbowl -> ThirdPartyInfo.Superbowl
        TicketStatusInfo.ThirdPartyInfo.InProgressSuperbowl -> ThirdPartyInfo.InProgressSuperbowl
        is TicketStatusInfo.ThirdPartyInfo.NotificationTicket -> ThirdPartyInfo.NotificationTicket(url)
        is TicketStatusInfo.ThirdPartyInfo.Completed -> ThirdPartyInfo.Completed(url)
        is TicketStatusInfo.ThirdPartyInfo.Confirmed -> ThirdPartyInfo.Confirmed(url)
        is TicketStatusInfo.ThirdPartyInfo.ReadyBy -> ThirdPartyInfo.ReadyBy(quantity, date)
        TicketStatusInfo.ThirdPartyInfo.ThirdParty -> ThirdPartyInfo.ThirdParty
        TicketStatusInfo.ThirdPartyInfo.Delayed -> ThirdPartyInfo.Delayed
        is TicketStatusInfo.ThirdPartyInfo.PrimaryUrl -> ThirdPartyInfo.PrimaryUrl(url)
        // These targets are written with the full `TicketStatusUIItemInfo` prefix, while most
        // branches above rely on the star import.
        TicketStatusInfo.TransferAccepted -> TicketStatusUIItemInfo.TransferAccepted
        is TicketStatusInfo.TransferAcceptedTo -> TicketStatusUIItemInfo.TransferAcceptedTo(name = name)
        is TicketStatusInfo.TransferPending -> TicketStatusUIItemInfo.TransferPending(ticketId = ticketId)
        is TicketStatusInfo.TransferPendingTo -> TicketStatusUIItemInfo.TransferPendingTo(name, ticketId = ticketId)
        is TicketStatusInfo.Delayed -> Delayed(date = date)
        TicketStatusInfo.Voided -> TicketStatusUIItemInfo.Voided
        // A missing status produces no UI status rather than a default one.
        null -> null
    }
}


/**
 * Branches are tested from top to bottom, so more specific flag combinations come first. `useAlt`
 * only changes the result when `isDependent` is true. For example, isPending=false,
 * isDependent=true and useAlt=true give `orders_screen_status_tickets_assigned_to_guest`, while
 * isPending=true, isDependent=false and useAlt=true give
 * `orders_screen_status_tickets_assigned_pending_to`.
 */
@StringRes
private fun assignSentToResId(isPending: Boolean, isDependent: Boolean, useAlt: Boolean): Int =
    when {
        // All three flags are set.
        isPending && isDependent && useAlt ->
            R.string.orders_screen_status_tickets_assigned_pending_to_guest

        // Reached only when `useAlt` is false, because the case with `useAlt` true returned above.
        isPending && isDependent ->
            R.string.orders_screen_status_tickets_assigned_pending_to_dependent

        // Pending but not dependent, so `useAlt` is ignored.
        isPending ->
            R.string.orders_screen_status_tickets_assigned_pending_to

        // From here down the assignment is not pending.
        isDependent && useAlt ->
            R.string.orders_screen_status_tickets_assigned_to_guest

        // Not pending, dependent, and `useAlt` false. When neither `isPending` nor `isDependent`
        // is set, the else branch gives the plain assigned-to text.
        isDependent ->
            R.string.orders_screen_status_tickets_assigned_to_dependent

        else ->
            R.string.orders_screen_status_tickets_assigned_to
    }
