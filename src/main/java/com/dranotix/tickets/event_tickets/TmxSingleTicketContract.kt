/*
 * Declares the contract between a single-ticket screen and its presenter as three nested
 * interfaces, with no behaviour of their own. View holds rendering, button-toggle, dialog and
 * navigation calls, and ViewVariant holds one setup call per ticket state. Presenter holds tap
 * handlers, connectivity and loading callbacks, and yes-or-no queries about which buttons to show.
 * Data moves toward the screen as EventTicket objects, posting items and plain strings. The tap
 * handlers take no arguments, so they must act on state kept inside the presenter, such as its
 * model and position.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody

interface TmxSingleTicketContract {
    /**
     * Calls the presenter makes on the screen: showing ticket data, showing or enabling buttons,
     * progress and error states, and opening web views, wallet, PDF or a chooser.
     */
    interface View {
        fun displayFlashSeatsTickets(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayTicketImageData(ticketImageData: TicketImageData)
        fun checkIfSeatRangeFits()
        fun displayTicketInfo(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun applyBranding(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        /**
         * Section and row arrive as ready-made strings, so any formatting is done by the caller.
         */
        fun displaySectionAndRow(sectionInfo: String, rowInfo: String)
        fun displaySeatInfo(seatInfo: String)
        /**
         * Takes the ticket's position together with the ticket; displayTicketsForSuperbowl takes
         * the same pair.
         */
        fun displayBarcodedTicket(position: Int, eventTicket: TmxEventTicketsResponseBody.EventTicket)
        fun launchLiveStream(link: String)
        fun displayNoInfoTicketHeader()
        fun displayInfoIcon(isThirdPartyInfo: Boolean)
        fun displayVerifiedLogo(thirdPartyResale: Boolean)
        fun setAvailableTicket()
        fun displayUPSTrackPackage(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayCancelTransferForTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayParkwhizTickets(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun onAndroidPayPresenceError()
        fun showDownloadingProgress(enable: Boolean)
        fun displayDownloadError()
        fun displayIntentChooser(fileName: String)
        fun displayCancelPostedTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        /**
         * Each posting and transfer action has separate visibility and availability toggles, so a
         * button can be shown yet disabled.
         */
        fun toggleCancelPostingVisibility(isVisible: Boolean)
        fun toggleCancelPostingAvailability(isEnabled: Boolean)
        fun toggleCancelTransferVisibility(isVisible: Boolean)
        fun toggleCancelTransferAvailability(isEnabled: Boolean)
        fun toggleManagePostingVisibility(isVisible: Boolean)
        fun toggleManagePostingAvailability(isEnabled: Boolean)
        fun toggleEditPostingVisibility(isVisible: Boolean)
        fun toggleEditPostingAvailability(isEnabled: Boolean)
        fun showViewTicketLoadingProgressBar(isLoading: Boolean)
        fun showProgressBarOnEditListingBtn()
        fun hideProgressBarOnEditListingBtn()
        fun launchEditListingWebView(intent: Intent)
        fun launchCancelPostingWebView(eventId: String, postingId: String, eventSource: EventSource?)
        fun launchManagePostingWebView(eventSource: EventSource?, overrideUrl: String?)
        fun showUrl(eventTicket: TmxEventTicketsResponseBody.EventTicket, url: String)
        /**
         * There are two MFA prompts, one per purpose; Presenter declares onMFASuccessForBarcode
         * and onMFASuccessForSaveToPhone with matching names.
         */
        fun showMFAForSaveToPhone()
        fun showMFAForBarcode()
        fun showNoInternetDialog()
        fun showDeviceLimitBottomSheetError(ticketId: String?)
        fun displayTmxToast()
        fun launchAddToGoogleWallet(androidWalletJwt: String, ticketId: String)
        fun displayTicketDetails(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayTicketsForSuperbowl(position: Int, eventTicket: TmxEventTicketsResponseBody.EventTicket)
        fun displaySeatSupressionViews(data: SeatSupression)
        fun displayIntentPDF(url: String)
    }

    /**
     * Setup calls for each state a ticket can be in: third-party deliveries, delayed, voided,
     * installments, suppressed venue, posted, resold, transfers, streaming and assign. Most take a
     * nullable ticket or nullable fields, so implementations must handle null.
     */
    interface ViewVariant {
        fun displayThirdPartyTicketInProgress()
        fun displayThirdPartyTicketPDF()
        fun displayThirdPartyFailedTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayThirdPartyRefundedTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayParkwhizVendorTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket?)
        fun displayThirdPartyTicketDelayedUPS(ticketInfo: TmxEventTicketsResponseBody.EventTicket?)
        fun displayThirdPartyTicketParkwhiz(ticketInfo: TmxEventTicketsResponseBody.EventTicket?)
        fun displayThirdPartyTicketInProgressSuperbowl(ticketInfo: TmxEventTicketsResponseBody.EventTicket?)
        fun displayThirdPartyTicketSuperbowl(ticketInfo: TmxEventTicketsResponseBody.EventTicket?)
        fun displayThirdPartyTicketCompletedUPS(ticketInfo: TmxEventTicketsResponseBody.EventTicket?)
        fun displayThirdPartyTicketCompletedFlashSeats(ticketInfo: TmxEventTicketsResponseBody.EventTicket?)
        fun displayThirdPartyMobileTransferTicketCompleted(ticketInfo: TmxEventTicketsResponseBody.EventTicket?)
        /**
         * Gets the quantity and an optional month and day as separate strings rather than one date
         * value.
         */
        fun displayThirdPartyTicketReadyBy(thirdPartySeatQty: Int, month: String?, day: String?)
        fun setupUnknownTicketPlaceholder(ticketInfo: TmxEventTicketsResponseBody.EventTicket?)
        fun setupDelayedTicket()
        fun setupVoidedOrder(voidedOrderIds: List<String?>?)
        fun setupPendingInstallments()
        fun launchInstallmentsWebView(url: String, source: EventSource?)
        fun setupSuppressedVenueTicket(appName: String?, appUrl: String?)
        fun setupThirdPartyNotificationTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket?)
        fun setupThirdPartyNotificationFlashSeatsTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket?)
        /**
         * All posting details come in one call: the item, order, pending and loading flags, listed
         * count, posted date, the F2F flag and whether the assign flow is on.
         */
        fun setupPostedTicket(tmxPostingItem: TmxPostingDetailsResponseBody.TmxPostingItem?, orderId: String?, isPendingState: Boolean, isLoading: Boolean, resaleListedCount: Int, postedDate: String?, isF2F: Boolean, isAssignFlowEnabled: Boolean)
        fun setupResoldTicket(tmxPostingItem: TmxPostingDetailsResponseBody.TmxPostingItem?, orderId: String?, resoldCount: Int, soldDate: String?)
        fun setupThirdPartyTicket(entryGate: String?)
        fun setupUnavailableTicket(entryGate: String?)
        fun setupAvailableTicketForDeliveryType(entryGate: String?, deliveryServiceType: String?)
        fun setupAvailableTicket(entryGate: String?, delivery: TmxEventTicketsResponseBody.Delivery?, isAttended: Boolean)
        /**
         * The timer variants carry a Long countdown duration, and the streaming variant receives
         * nothing else.
         */
        fun setupAvailableTicketWithTimer(ticketInfo: TmxEventTicketsResponseBody.EventTicket?, countDownDuration: Long)
        /**
         * Unlike setupVoidedOrder, which accepts a nullable list of nullable ids, this requires a
         * non-null list of non-null ids.
         */
        fun setupFakeTicket(voidedOrderIds: List<String>)
        fun setupStreamingAvailableTicket(aboveButtonText: String?, promoterBranding: TmxEventListResponseBody.PromoterBranding?)
        fun setupStreamingTicketWithTimer(countDownDuration: Long)

        fun setupPendingTransfer(orderId: String?, isLoading: Boolean, transferId: String?, transferDate: String?, firstName: String?, lastName: String?, transferSentCount: Int)
        fun setupCompletedTransfer(orderId: String?, transferDate: String?, firstName: String?, lastName: String?, transferClaimedCount: Int)
        /**
         * Unlike most setup calls, this requires a non-null ticket, event id, event name and
         * AssignEntity.
         */
        fun loadAssignState(ticketInfo: TmxEventTicketsResponseBody.EventTicket, orderId: String?, eventId: String, eventName: String, source: EventSource?, assignEntity: AssignEntity, assignEnabled: Boolean, isAttended: Boolean)

        /**
         * These signatures match View's, so a class implementing both interfaces satisfies each
         * pair with a single override.
         */
        fun showDeviceLimitBottomSheetError(ticketId: String?)
        fun showViewTicketLoadingProgressBar(isLoading: Boolean)
    }

    /**
     * Drives the screen; the callers pass in only connectivity and loading flags, and the rest of
     * the ticket state is kept by the implementation.
     */
    interface Presenter {
        /**
         * Nullable, so callers must cope with a presenter that has no model.
         */
        val model: TmxSingleTicketModel?
        suspend fun viewBarcodeTapped()
        suspend fun processBarcode()
        fun onMFASuccessForBarcode()
        fun onMFASuccessForSaveToPhone()
        fun showPdfViewer()
        /**
         * Receives the loading and connectivity flags together; onConnectionChanged handles a
         * change of connectivity alone.
         */
        fun onLoadingChanged(areTicketsLoading: Boolean, isConnected: Boolean)
        fun onConnectionChanged(isConnected: Boolean)
        fun downloadThirdPartyTicket()
        fun ticketInfoIconTapped()
        fun watchOnTapped()
        fun viewParkwhizTapped()
        fun editPostedTicketTapped()
        fun cancelPostedTicketTapped()
        fun manageListingsTapped()
        fun managePostedTicketTapped()
        fun installmentsTapped()
        fun cancelTransferTapped()
        fun viewUPSTrackPackageTapped()
        fun viewFlashSeatsTapped()
        fun ticketDetailsTapped()
        fun viewSuperbowlTapped()
        /**
         * start and loadAvailableTicket both take the current connectivity flag.
         */
        fun start(isConnected: Boolean)
        fun loadAvailableTicket(isConnected: Boolean)
        val position: Int
        /**
         * Has the same signature as shouldShowOnlyManageListingButton; both are declared, so every
         * implementation must provide both.
         */
        fun showOnlyManageListingButton(): Boolean
        fun shouldShowEditAndCancelButtonsForPostedTicket(): Boolean
        fun shouldEnableCancelActionForPendingTransfer(): Boolean
        /**
         * Unlike the Boolean queries around them, manageButtonStates and
         * setupEditPostingAvailability return nothing.
         */
        fun manageButtonStates()
        fun setupEditPostingAvailability()
        fun shouldShowOnlyManageListingButton(): Boolean
    }
}
