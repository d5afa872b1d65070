/*
 * A closed set of statuses a ticket can show. Nested sealed interfaces group the delivery kinds
 * and the third-party services, so a when can cover every status or test a whole group at once.
 * Most variants carry only what their status needs to show, such as a name, a price as text, a
 * date string or a link.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

/**
 * The status of one ticket as the domain sees it (set by [GetTicketStatusInfoUseCase]); the UI
 * maps it to its own status item.
 */
sealed interface TicketStatusInfo {

    /**
     * The Sent, SentTo and Self variants all carry isSender; SentTo adds the recipient and the
     * dependent flags.
     */
    data class AssignSent(val isSender: Boolean) : TicketStatusInfo

    data class AssignSentTo(
        val isSender: Boolean,
        val name: String,
        val isPending: Boolean,
        val isDependent: Boolean,
        val useAlternateDependentMessaging: Boolean,
    ) : TicketStatusInfo

    data class AssignSelf(val isSender: Boolean) : TicketStatusInfo

    data class AssignSelfDependent(
        val isSender: Boolean,
        val useAlternateDependentMessaging: Boolean,
    ) : TicketStatusInfo

    /**
     * Delivery kinds without data, grouped so that a single is Digital check covers them all.
     */
    sealed interface Digital : TicketStatusInfo {
        data object BoxOffice : Digital
        data object PrintAtHome : Digital
        data object SentByMail : Digital
        data object CreditCard : Digital
    }

    data class Installment(val installmentPlanManagementUrl: String) : TicketStatusInfo

    /**
     * Relist (edit) shows when it is not hidden; delist (cancel) shows when it is visible.
     */
    data class Listed(
        val ticketId: String,
        val isHideRelistInvisible: Boolean,
        val isHideDelistVisible: Boolean,
    ) : TicketStatusInfo {
        /**
         * Each getter returns its flag unchanged.
         */
        val shouldShowEdit: Boolean get() = isHideRelistInvisible
        val shouldShowCancel: Boolean get() = isHideDelistVisible
    }

    /**
     * Same as Listed, plus the listing price as a string.
     */
    data class ListedAt(
        val price: String,
        val ticketId: String,
        val isHideRelistInvisible: Boolean,
        val isHideDelistVisible: Boolean,
    ) : TicketStatusInfo {
        val shouldShowEdit: Boolean get() = isHideRelistInvisible
        val shouldShowCancel: Boolean get() = isHideDelistVisible
    }

    data class Streaming(val url: String) : TicketStatusInfo

    /**
     * Sold and SoldFor differ only by the price text.
     */
    data object Sold : TicketStatusInfo

    data class SoldFor(val price: String) : TicketStatusInfo

    /**
     * Third-party delivery, shipping and service statuses, some of them with links to follow.
     */
    sealed interface ThirdPartyInfo : TicketStatusInfo {
        data class UPS(val url: String, val trackingNumber: String) : ThirdPartyInfo
        data object UPSInProgress : ThirdPartyInfo
        data class UPSDelayed(val url: String) : ThirdPartyInfo
        data object UPSFailed : ThirdPartyInfo
        data object Refunded : ThirdPartyInfo

        /**
         * FlashSeats and MobileTransfer each have their own Completed, InProgress and
         * Notification, apart from ThirdPartyInfo.Completed, so a when must qualify these names.
         */
        sealed interface FlashSeats : ThirdPartyInfo {
            data class Completed(val appUrl: String, val visitCenterUrl: String) : FlashSeats
            data class InProgress(val appUrl: String, val visitCenterUrl: String) : FlashSeats
            data class Notification(val url: String) : FlashSeats
        }

        sealed interface MobileTransfer : ThirdPartyInfo {
            data class Completed(val url: String) : MobileTransfer
            data class InProgress(val url: String) : MobileTransfer
            data class Notification(val url: String) : MobileTransfer
        }

        data class ParkWiz(val url: String) : ThirdPartyInfo
        data class ParkwhizVendor(val url: String) : ThirdPartyInfo
        data object Superbowl : ThirdPartyInfo
        data object InProgressSuperbowl : ThirdPartyInfo
        data class NotificationTicket(val url: String) : ThirdPartyInfo
        data class Completed(val url: String) : ThirdPartyInfo
        data class Confirmed(val url: String) : ThirdPartyInfo
        /**
         * Quantity and date of the tickets, with the date kept as text.
         */
        data class ReadyBy(val quantity: Int, val date: String) : ThirdPartyInfo
        data object ThirdParty : ThirdPartyInfo
        /**
         * Not the same type as the top-level Delayed, which carries a date.
         */
        data object Delayed : ThirdPartyInfo
        data class PrimaryUrl(val url: String) : ThirdPartyInfo
    }

    data object TransferAccepted : TicketStatusInfo

    data class TransferAcceptedTo(val name: String) : TicketStatusInfo

    data class TransferPending(val ticketId: String) : TicketStatusInfo

    /**
     * The To variants name the other party; both pending variants keep the ticket id.
     */
    data class TransferPendingTo(val name: String, val ticketId: String) : TicketStatusInfo

    data class Delayed(val date: String) : TicketStatusInfo

    data object Voided : TicketStatusInfo
}
