/*
 * Models every ticket status row as a value in a sealed hierarchy. Each subclass fixes its text
 * resource, leading icon, optional background color and action icons when it is constructed. Small
 * private builders make the icons: status icons carry a tint but no intent, and action icons carry
 * an intent but no tint. The info, external and listing helpers wrap action icons in the list
 * shape that actionIcon holds. Nothing here handles clicks; the intents stored on action icons are
 * for the UI to hand to OrdersViewModel. Colors stay composable lambdas, so theme lookups are
 * deferred until they are invoked during composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconData
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel

/**
 * Returns the edit action with the EditAssign intent only when the user is the sender, otherwise
 * null. Callers wrap it in listOf, so a non-sender gets a one-element list holding null; for
 * example, AssignSent(false).actionIcon is [null].
 */
internal fun assignActionIcon(isSender: Boolean) = (if(isSender) {
    IconData(
        main = { Icons.edit },
        contentDescription = null,
        intent = OrdersViewModel.Intent.EditAssign
    )
} else  null)

/**
 * Builds a new display-only assign icon on every call, with no intent, tinted by
 * AssignStatusIconOnSecondaryColor.
 */
internal fun assignStatusIcon() = IconData(
    main = { Icons.assign },
    tint = AssignStatusIconOnSecondaryColor,
    contentDescription = null
)

/**
 * Status icons are display-only: they may carry a tint but never an intent, and a null tint is
 * passed through as is.
 */
private fun statusIcon(
    icon: @Composable () -> Painter,
    tint: (@Composable () -> Color)? = null,
) = IconData(main = icon, tint = tint, contentDescription = null)

/**
 * Action icons carry the intent to dispatch and no tint, and their content description is null.
 */
private fun actionIcon(icon: @Composable () -> Painter, intent: OrdersViewModel.Intent) =
    IconData(main = icon, intent = intent, contentDescription = null)

/**
 * Wraps a single info icon in a list, the shape the actionIcon property expects.
 */
private fun infoAction(intent: OrdersViewModel.Intent) = listOf(actionIcon({ Icons.info }, intent))

/**
 * The same single-entry list as infoAction, but showing the external icon.
 */
private fun externalAction(intent: OrdersViewModel.Intent) =
    listOf(actionIcon({ Icons.external }, intent))

/**
 * The status row of one ticket: its text, an optional leading icon on an optional background
 * color, and optional action icons whose intents go to [OrdersViewModel].
 */
internal sealed class TicketStatusUIItemInfo(
    val text: LocalizedText,
    val statusIcon: IconData? = null,
    val backgroundColor: (@Composable () -> Color)? = null,
    val actionIcon: List<IconData?>? = null,
) {
    // Subclasses are data classes over their own constructor parameters only. Equality compares
    // isSender here and ignores the text and icons built for the base class, so two
    // AssignSent(true) values are equal.
    data class AssignSent(val isSender: Boolean) : TicketStatusUIItemInfo(
        LocalizedText(R.string.orders_screen_status_tickets_assigned),
        assignStatusIcon(),
        actionIcon = listOf(assignActionIcon(isSender))
    )

    // Unlike the other assign states, the caller supplies the text, and that text is compared by
    // equality along with isSender.
    data class AssignSentTo(val isSender: Boolean, val assignText: LocalizedText) :
        TicketStatusUIItemInfo(assignText, assignStatusIcon(), actionIcon = listOf(assignActionIcon(isSender)))

    // Uses fixed assigned-to-you text; the edit action appears only for the sender.
    data class AssignSelf(val isSender: Boolean) : TicketStatusUIItemInfo(
        LocalizedText(R.string.orders_screen_status_tickets_assigned_to_you),
        assignStatusIcon(),
        actionIcon = listOf(assignActionIcon(isSender))
    )

    // isAltText picks the guest wording over the dependent wording. Both keep the same assign icon
    // and the sender-only edit action.
    data class AssignSelfDependent(val isSender: Boolean, val isAltText: Boolean) : TicketStatusUIItemInfo(
        LocalizedText(
            if (isAltText) R.string.orders_screen_status_tickets_assigned_to_your_guest
            else R.string.orders_screen_status_tickets_assigned_to_your_dependent
        ),
        assignStatusIcon(),
        actionIcon = listOf(assignActionIcon(isSender))
    )

    // Groups the states whose info action opens the digital ticket sheet. Each object supplies
    // only a string resource, an icon and the sheet type, and this base builds the text, status
    // icon and action list from them.
    sealed class Digital(text: Int, icon: @Composable () -> Painter, type: OrdersViewModel.Intent.OpenDigitalTicketSheet.Type) :
        TicketStatusUIItemInfo(
            LocalizedText(text),
            statusIcon(icon),
            actionIcon = infoAction(OrdersViewModel.Intent.OpenDigitalTicketSheet(type))
        ) {
        /**
         * Each data object is a singleton, so its icons and intent are built once and shared by
         * every ticket in this state.
         */
        data object BoxOffice : Digital(
            R.string.orders_screen_status_box_office, { Icons.mobileTicket },
            OrdersViewModel.Intent.OpenDigitalTicketSheet.Type.BOX_OFFICE
        )

        data object PrintAtHome : Digital(
            R.string.orders_screen_status_print_at_home, { Icons.print },
            OrdersViewModel.Intent.OpenDigitalTicketSheet.Type.PRINT_AT_HOME
        )

        data object SentByMail : Digital(
            R.string.orders_screen_status_sent_by_mail, { Icons.message },
            OrdersViewModel.Intent.OpenDigitalTicketSheet.Type.SENT_BY_MAIL
        )

        data object CreditCard : Digital(
            R.string.orders_screen_status_credit_card, { Icons.creditCard },
            OrdersViewModel.Intent.OpenDigitalTicketSheet.Type.CREDIT_CARD
        )
    }

    // The plan management URL is carried only inside the info action's intent; the row text takes
    // no format arguments.
    data class Installment(val installmentPlanManagementUrl: String) : TicketStatusUIItemInfo(
        LocalizedText(R.string.orders_screen_status_installments),
        statusIcon({ Icons.money }),
        actionIcon = infoAction(OrdersViewModel.Intent.OpenInstallmentsPaymentSheet(installmentPlanManagementUrl))
    )

    // The action list comes from listingActions and may hold nulls. With both flags false it is
    // [null, null], not an empty list or null.
    data class Listed(val ticketId: String, val shouldShowEdit: Boolean, val shouldShowCancel: Boolean) :
        TicketStatusUIItemInfo(
            LocalizedText(R.string.orders_screen_status_listed),
            statusIcon({ Icons.resale }),
            actionIcon = listingActions(ticketId, shouldShowEdit, shouldShowCancel)
        )

    // Works like Listed, but the price string, passed through unformatted, fills the single format
    // argument of the listed-at text.
    data class ListedAt(
        val price: String,
        val ticketId: String,
        val shouldShowEdit: Boolean,
        val shouldShowCancel: Boolean,
    ) : TicketStatusUIItemInfo(
        LocalizedText(R.string.orders_screen_status_listed_at, listOf(price)),
        statusIcon({ Icons.resale }),
        actionIcon = listingActions(ticketId, shouldShowEdit, shouldShowCancel)
    )

    // Shows the external icon, whose intent carries the streaming URL.
    data class Streaming(val url: String) : TicketStatusUIItemInfo(
        LocalizedText(R.string.orders_screen_status_streaming),
        statusIcon({ Icons.mobileTicket }),
        actionIcon = externalAction(OrdersViewModel.Intent.OnStreamingClick(url))
    )

    // Sold states pass no actions, so actionIcon stays null; hasAnySoldTicket looks for this type
    // and SoldFor.
    data object Sold : TicketStatusUIItemInfo(
        LocalizedText(R.string.orders_screen_status_sold),
        statusIcon({ Icons.money }, SoldOnSecondaryColor.color)
    )

    // The price is passed through as the single format argument.
    data class SoldFor(val price: String) : TicketStatusUIItemInfo(
        LocalizedText(R.string.orders_screen_status_sold_for, listOf(price)),
        statusIcon({ Icons.money }, SoldForOnSecondaryColor.color)
    )

    // Groups third-party states. It repeats the base constructor with the same defaults, so nested
    // states can pass values positionally in the order text, status icon, background color, action
    // icons.
    sealed class ThirdPartyInfo(
        text: LocalizedText,
        statusIcon: IconData? = null,
        backgroundColor: (@Composable () -> Color)? = null,
        actionIcon: List<IconData?>? = null,
    ) : TicketStatusUIItemInfo(text, statusIcon, backgroundColor, actionIcon) {

        // The tracking number is both the format argument of the shipped text and part of the
        // sheet intent, together with the URL.
        data class UPS(val url: String, val trackingNumber: String) : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_ups_shipped, listOf(trackingNumber)),
            statusIcon({ Icons.delayedDelivery }),
            actionIcon = infoAction(OrdersViewModel.Intent.OpenTrackingUPSSheet(url, trackingNumber))
        )

        // Has no action icons, so actionIcon stays null.
        data object UPSInProgress : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_ups_in_progress),
            statusIcon({ Icons.delayedDelivery })
        )

        // Arguments are positional: the third is the warning background color and the fourth is
        // the info action opening the delayed sheet.
        data class UPSDelayed(val url: String) : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_ups_delayed),
            statusIcon({ Icons.delayedDelivery }, ThirdPartyUPSDelayedOnSecondaryColor),
            ThirdPartyUPSDelayedWarningColor,
            infoAction(OrdersViewModel.Intent.OpenUPSDelayedSheet(url))
        )

        // Shows an error icon on a warning background, with no action icons.
        data object UPSFailed : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_ups_failed),
            statusIcon({ Icons.error }, ThirdPartyUPSFailedOnSecondaryColor),
            ThirdPartyUPSFailedWarningColor
        )

        // Shows only a tinted icon, with no background color and no actions.
        data object Refunded : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_refunded),
            statusIcon({ Icons.money }, ThirdPartyRefundedOnSecondaryColor)
        )

        // Its constructor has no defaults, so every flash-seats state must pass all four values
        // explicitly, including any null ones.
        sealed class FlashSeats(
            text: LocalizedText,
            statusIcon: IconData?,
            backgroundColor: (@Composable () -> Color)?,
            actionIcon: List<IconData?>?,
        ) : ThirdPartyInfo(text, statusIcon, backgroundColor, actionIcon) {
            // Completed and InProgress differ only in text, background color and sheet type; both
            // put the app and visit-center URLs into the intent.
            data class Completed(val appUrl: String, val visitCenterUrl: String) : FlashSeats(
                LocalizedText(R.string.orders_screen_status_flash_seats_completed),
                statusIcon({ Icons.transfer }),
                ThirdPartyFlashSeatsCompletedWarningColor.color,
                infoAction(
                    OrdersViewModel.Intent.OpenFlashSeatsSheet(
                        OrdersViewModel.Intent.OpenFlashSeatsSheet.Type.COMPLETED, appUrl, visitCenterUrl
                    )
                )
            )

            data class InProgress(val appUrl: String, val visitCenterUrl: String) : FlashSeats(
                LocalizedText(R.string.orders_screen_status_flash_seats_in_progress),
                statusIcon({ Icons.transfer }),
                ThirdPartyFlashSeatsInProgressWarningColor.color,
                infoAction(
                    OrdersViewModel.Intent.OpenFlashSeatsSheet(
                        OrdersViewModel.Intent.OpenFlashSeatsSheet.Type.IN_PROGRESS, appUrl, visitCenterUrl
                    )
                )
            )

            // Has a single URL, which is passed as both URL arguments of the sheet intent.
            data class Notification(val url: String) : FlashSeats(
                LocalizedText(R.string.orders_screen_status_flash_seats_notification),
                statusIcon({ Icons.error }, ThirdPartyFlashSeatsNotificationOnSecondaryColor.color),
                ThirdPartyFlashSeatsNotificationWarningColor.color,
                infoAction(
                    OrdersViewModel.Intent.OpenFlashSeatsSheet(
                        OrdersViewModel.Intent.OpenFlashSeatsSheet.Type.NOTIFICATION, url, url
                    )
                )
            )
        }

        // Takes any intent rather than a sheet type, so subclasses choose the click behaviour
        // while all of them share the mobile ticket icon and the info icon.
        sealed class MobileTransfer(text: Int, action: OrdersViewModel.Intent) : ThirdPartyInfo(
            LocalizedText(text),
            statusIcon({ Icons.mobileTicket }),
            actionIcon = infoAction(action)
        ) {
            // Its intent is the external-click intent rather than a sheet, while the icon shown is
            // still the info icon.
            data class Completed(val url: String) : MobileTransfer(
                R.string.orders_screen_status_mobile_transfer_completed,
                OrdersViewModel.Intent.OnMobileTransferExternalClick(url)
            )

            // InProgress and Notification open the same transfer sheet and differ only in text and
            // sheet type.
            data class InProgress(val url: String) : MobileTransfer(
                R.string.orders_screen_status_mobile_transfer_in_progress,
                OrdersViewModel.Intent.OpenMobileTransferSheet(
                    OrdersViewModel.Intent.OpenMobileTransferSheet.Type.IN_PROGRESS, url
                )
            )

            data class Notification(val url: String) : MobileTransfer(
                R.string.orders_screen_status_mobile_transfer_notification,
                OrdersViewModel.Intent.OpenMobileTransferSheet(
                    OrdersViewModel.Intent.OpenMobileTransferSheet.Type.NOTIFICATION, url
                )
            )
        }

        // ParkWiz and ParkwhizVendor build identical rows with the same text, icon and
        // parking-link intent; only their types differ, so a when over statuses can tell them
        // apart.
        data class ParkWiz(val url: String) : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_parking),
            statusIcon({ Icons.mobileTicket }),
            actionIcon = externalAction(OrdersViewModel.Intent.OnParkingLinkClick(url))
        )

        data class ParkwhizVendor(val url: String) : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_parking),
            statusIcon({ Icons.mobileTicket }),
            actionIcon = externalAction(OrdersViewModel.Intent.OnParkingLinkClick(url))
        )

        // Shows a tinted icon with no background and no actions; InProgressSuperbowl below follows
        // the same shape.
        data object Superbowl : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_superbowl),
            statusIcon({ Icons.mobileTicket }, ThirdPartySuperbowlOnSecondaryColor)
        )

        data object InProgressSuperbowl : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_superbowl_in_progress),
            statusIcon({ Icons.mobileTicket }, ThirdPartyInProgressSuperbowlOnSecondaryColor.color)
        )

        // Shows an error icon on a warning background, with an external action carrying the URL.
        data class NotificationTicket(val url: String) : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_notification_ticket),
            statusIcon({ Icons.error }, ThirdPartyNotificationTicketOnSecondaryColor.color),
            ThirdPartyNotificationTicketWarningColor.color,
            externalAction(OrdersViewModel.Intent.OnNotificationTicketClick(url))
        )

        // Completed, Confirmed and PrimaryUrl differ only in text; all three send OpenExternalView
        // with their URL.
        data class Completed(val url: String) : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_third_party_completed),
            statusIcon({ Icons.mobileTicket }),
            actionIcon = externalAction(OrdersViewModel.Intent.OpenExternalView(url))
        )

        data class Confirmed(val url: String) : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_third_party_confirmed),
            statusIcon({ Icons.mobileTicket }),
            actionIcon = externalAction(OrdersViewModel.Intent.OpenExternalView(url))
        )

        // Format arguments are passed in the order quantity, then date, and the string resource's
        // placeholders must accept them in that order.
        data class ReadyBy(val quantity: Int, val date: String) : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_ready_by, listOf(quantity, date)),
            statusIcon({ Icons.delayedDelivery })
        )

        // Uses a secondary color, not a warning color, as its background.
        data object ThirdParty : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_third_party),
            statusIcon({ Icons.delayedDelivery }, ThirdPartyThirdPartyOnSecondaryColor),
            ThirdPartyThirdPartySecondaryColor
        )

        // Inside ThirdPartyInfo, this Delayed shadows the top-level Delayed, which takes a date.
        // Qualify them as ThirdPartyInfo.Delayed and TicketStatusUIItemInfo.Delayed to avoid
        // mixing them up.
        data object Delayed : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_delayed_no_date),
            statusIcon({ Icons.delayedDelivery }, ThirdPartyDelayedOnSecondaryColor.color),
            ThirdPartyDelayedSecondaryColor.color
        )

        data class PrimaryUrl(val url: String) : ThirdPartyInfo(
            LocalizedText(R.string.orders_screen_status_primary_url),
            statusIcon({ Icons.mobileTicket }),
            actionIcon = externalAction(OrdersViewModel.Intent.OpenExternalView(url))
        )
    }

    // Transfer states tint the transfer icon; only the pending ones add an action.
    data object TransferAccepted : TicketStatusUIItemInfo(
        LocalizedText(R.string.orders_screen_status_transfer_accepted),
        statusIcon({ Icons.transfer }, TransferAcceptedOnSecondaryColor)
    )

    // The recipient name is the single format argument.
    data class TransferAcceptedTo(val name: String) : TicketStatusUIItemInfo(
        LocalizedText(R.string.orders_screen_status_transfer_accepted_to, listOf(name)),
        statusIcon({ Icons.transfer }, TransferAcceptedToOnSecondaryColor)
    )

    // The delete icon sends CancelTransfer for this ticket id and is the only entry in the action
    // list.
    data class TransferPending(val ticketId: String) : TicketStatusUIItemInfo(
        LocalizedText(R.string.orders_screen_status_transfer_pending),
        statusIcon({ Icons.transfer }, TransferPendingOnSecondaryColor),
        actionIcon = listOf(actionIcon({ Icons.delete }, OrdersViewModel.Intent.CancelTransfer(ticketId)))
    )

    // Works like TransferPending, with the recipient name filling the text's format argument.
    data class TransferPendingTo(val name: String, val ticketId: String) : TicketStatusUIItemInfo(
        LocalizedText(R.string.orders_screen_status_transfer_pending_to, listOf(name)),
        statusIcon({ Icons.transfer }, TransferPendingToOnSecondaryColor),
        actionIcon = listOf(actionIcon({ Icons.delete }, OrdersViewModel.Intent.CancelTransfer(ticketId)))
    )

    // A dated delay with no tint, background or actions; the date string is passed through
    // unformatted.
    data class Delayed(val date: String) : TicketStatusUIItemInfo(
        LocalizedText(R.string.orders_screen_status_delayed, listOf(date)),
        statusIcon({ Icons.delayedDelivery })
    )

    // The third positional argument is the background, so voided rows show an error icon on the
    // theme error color.
    data object Voided : TicketStatusUIItemInfo(
        LocalizedText(R.string.orders_screen_status_tickets_voided),
        statusIcon({ Icons.error }, VoidedOnSecondaryColor),
        VoidedErrorColor
    )
}

/** Edit (relist) comes before cancel (delist); a hidden one leaves a null entry. */
private fun listingActions(ticketId: String, shouldShowEdit: Boolean, shouldShowCancel: Boolean) = listOf(
    if (shouldShowEdit) actionIcon({ Icons.edit }, OrdersViewModel.Intent.OnEditListingClick(ticketId)) else null,
    if (shouldShowCancel) actionIcon({ Icons.delete }, OrdersViewModel.Intent.OnCancelListingClick(ticketId)) else null,
)
