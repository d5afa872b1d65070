/*
 * Turns one ticket's order, transfer and posting fields into two matching decisions: the overlay
 * on the ticket image (thirdPartyOrderState) and the one state layout that variantView draws
 * (loadTicketState). Both walk the ticket's fields in a similar priority order, so the overlay and
 * the layout describe the same case. start must run first, because it pushes the image, labels and
 * state to the views and records the connection flag. Two flags, isLoading and isConnected, are
 * updated by start, loadAvailableTicket, onLoadingChanged and onConnectionChanged. They gate the
 * barcode and download taps and decide whether the cancel, manage and edit buttons are enabled.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.PostingStatus
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.TransferStatus
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

/**
 * Decides which state one ticket page shows and answers its taps. The ticket comes from [model];
 * [view] takes the page-level calls and [variantView] draws the ticket state.
 */
class TmxSingleTicketPresenter(
    private val view: TmxSingleTicketContract.View,
    private val variantView: TmxSingleTicketContract.ViewVariant,
    override val model: TmxSingleTicketModel,
    override val position: Int
) : TmxSingleTicketContract.Presenter {

    /**
     * The overlay drawn over the ticket image for a ticket that is not plainly available.
     */
    enum class ThirdPartyOrderState {
        POSTED,
        SENT,
        THIRD_PARTY_NOTIFICATION,
        PENDING_INSTALLMENTS,
        ERROR,
        COMPLETED,
        THIRD_PARTY_CONFIRMED,
        THIRD_PARTY_DELAYED
    }

    /**
     * Read through the model on every access, so a new value in model.eventTicket (a var) is seen
     * by the next call without rebuilding the presenter.
     */
    private val ticket: TmxEventTicketsResponseBody.EventTicket
        get() = model.eventTicket

    /**
     * Set only by onLoadingChanged; it is passed into the posted and pending-transfer layouts and,
     * with isConnected, decides whether the management buttons are enabled.
     */
    private var isLoading = false
    /**
     * Assumed online until start reports the real state.
     */
    private var isConnected = true

    override fun start(isConnected: Boolean) {
        // Stored before loadTicketState runs, because its fall-through to loadAvailableTicket
        // passes this flag on.
        this.isConnected = isConnected
        view.displayTicketImageData(
            TicketImageData(
                eventImage = model.eventImage,
                eventName = model.eventName,
                eventDescription = model.eventDescription,
                isStreamingEvent = ticket.mStreamingEvent,
                thirdPartyOrderState = thirdPartyOrderState()
            )
        )
        view.displayTicketInfo(ticket)
        view.applyBranding(ticket)
        // Missing labels become empty strings, so the view always gets two non-null texts.
        view.displaySectionAndRow(ticket.mSectionLabel.orEmpty(), ticket.mRowLabel.orEmpty())
        view.displaySeatInfo(ticket.mSeatLabel.orEmpty())
        view.checkIfSeatRangeFits()
        // Runs last, after the image and labels are in place, and makes exactly one variantView
        // setup call.
        loadTicketState()
    }

    /**
     * The overlay state that matches the ticket's order, transfer and posting status.
     */
    private fun thirdPartyOrderState(): ThirdPartyOrderState? = when {
        // The first matching arm wins. For example, a voided order that also has an installment
        // URL gets ERROR, and a POSTED ticket with a pending transfer gets POSTED, not SENT.
        ticket.isVoidedOrder || ticket.isFakeTicket -> ThirdPartyOrderState.ERROR
        ticket.installmentPlan?.managementURL != null -> ThirdPartyOrderState.PENDING_INSTALLMENTS
        // Sold postings are checked before live ones and share COMPLETED with a completed
        // transfer.
        ticket.postingStatus == PostingStatus.SOLD || ticket.postingStatus == PostingStatus.PENDING_SOLD -> ThirdPartyOrderState.COMPLETED
        ticket.postingStatus == PostingStatus.POSTED || ticket.postingStatus == PostingStatus.PENDING_POSTED -> ThirdPartyOrderState.POSTED
        ticket.transferStatus == TransferStatus.PENDING -> ThirdPartyOrderState.SENT
        ticket.transferStatus == TransferStatus.COMPLETE -> ThirdPartyOrderState.COMPLETED
        // Reached only when no installment, posting or transfer status matched.
        ticket.isInDelayedStatus -> ThirdPartyOrderState.THIRD_PARTY_DELAYED
        // Null means no overlay, the case of a plain available ticket.
        ticket.mThirdPartyResale -> ThirdPartyOrderState.THIRD_PARTY_CONFIRMED
        else -> null
    }

    private fun loadTicketState() {
        // A one-element list that may hold null. The fake-ticket layout gets it with nulls dropped
        // (empty when the order id is missing), while the voided layout gets it unchanged.
        val orderIds = listOf(ticket.mOrderId)
        val transfer = ticket.mTransfer
        val posting = ticket.mPosting
        when {
            // The fake check comes before the voided check here, but both cases show the ERROR
            // overlay, so the order does not change the image.
            ticket.isFakeTicket -> variantView.setupFakeTicket(orderIds.filterNotNull())
            ticket.isVoidedOrder -> variantView.setupVoidedOrder(orderIds)
            ticket.installmentPlan?.managementURL != null -> variantView.setupPendingInstallments()
            // The listed count falls back to 1. A posting holding three tickets gives 3, and a
            // missing posting or ticket list gives 1.
            ticket.postingStatus == PostingStatus.SOLD || ticket.postingStatus == PostingStatus.PENDING_SOLD ->
                variantView.setupResoldTicket(posting, ticket.mOrderId, posting?.tickets?.size ?: 1, posting?.addDatetime)
            // PENDING_CANCELLED also gets the posted layout, with isPendingState true, as for
            // PENDING_POSTED. The image overlay has no arm for it, so there it falls through to
            // the later checks.
            ticket.postingStatus == PostingStatus.POSTED || ticket.postingStatus == PostingStatus.PENDING_POSTED ||
                ticket.postingStatus == PostingStatus.PENDING_CANCELLED ->
                variantView.setupPostedTicket(
                    tmxPostingItem = posting,
                    orderId = ticket.mOrderId,
                    isPendingState = ticket.postingStatus != PostingStatus.POSTED,
                    isLoading = isLoading,
                    resaleListedCount = posting?.tickets?.size ?: 1,
                    postedDate = posting?.addDatetime,
                    isF2F = false,
                    isAssignFlowEnabled = false
                )
            // The transfer record's id is preferred over the ticket's own transfer id, and the
            // ticket count falls back to 1.
            ticket.transferStatus == TransferStatus.PENDING ->
                variantView.setupPendingTransfer(
                    ticket.mOrderId, isLoading, transfer?.transferId ?: ticket.mTransferId, transfer?.transferDate,
                    ticket.recipient?.mFirstName, ticket.recipient?.mLastName, transfer?.ticketCount ?: 1
                )
            ticket.transferStatus == TransferStatus.COMPLETE ->
                variantView.setupCompletedTransfer(
                    ticket.mOrderId, transfer?.transferDate, ticket.recipient?.mFirstName,
                    ticket.recipient?.mLastName, transfer?.ticketCount ?: 1
                )
            // Like the image overlay, delayed is reached only after every posting and transfer
            // case.
            ticket.isInDelayedStatus -> variantView.setupDelayedTicket()
            else -> loadAvailableTicket(isConnected)
        }
    }

    /**
     * Also called when a countdown expires, through the view, so a timed ticket can switch to its
     * ready layout without rerunning the order and transfer checks.
     */
    override fun loadAvailableTicket(isConnected: Boolean) {
        this.isConnected = isConnected
        val deliveryServiceType = ticket.mDeliveryServiceType
        when {
            // A positive duration means delivery is still ahead, so a timer is shown. Streaming is
            // tested first, so a streaming event never gets the barcode timer layout.
            ticket.mStreamingEvent && ticket.durationToDeliveryDate > 0 ->
                variantView.setupStreamingTicketWithTimer(ticket.durationToDeliveryDate)
            ticket.mStreamingEvent -> variantView.setupStreamingAvailableTicket(null, null)
            ticket.durationToDeliveryDate > 0 ->
                variantView.setupAvailableTicketWithTimer(ticket, ticket.durationToDeliveryDate)
            // A non-empty delivery type other than MOBILE (compared ignoring case, so "mobile"
            // counts as MOBILE) gets the delivery-type layout. A null or empty type falls through.
            !deliveryServiceType.isNullOrEmpty() && !deliveryServiceType.equals("MOBILE", true) ->
                variantView.setupAvailableTicketForDeliveryType(ticket.entryGate, deliveryServiceType)
            // Reached only for a mobile or missing delivery type with no pending timer.
            ticket.mThirdPartyResale -> variantView.setupThirdPartyTicket(ticket.entryGate)
            else -> variantView.setupAvailableTicket(ticket.entryGate, ticket.delivery, ticket.isAttended)
        }
    }

    override suspend fun viewBarcodeTapped() {
        // Offline blocks only a ticket with no stored barcode; a ticket that already carries a
        // barcode opens offline too.
        if (!isConnected && ticket.barcode == null) {
            view.showNoInternetDialog()
            return
        }
        processBarcode()
    }

    override suspend fun processBarcode() {
        // A bound delivery needs the MFA check first. The view's launcher calls
        // onMFASuccessForBarcode only when the check returns a non-empty token.
        if (ticket.delivery?.bindingRequired == true) {
            view.showMFAForBarcode()
        } else {
            view.displayBarcodedTicket(position, ticket)
        }
    }

    override fun onMFASuccessForBarcode() {
        view.displayBarcodedTicket(position, ticket)
    }

    override fun onMFASuccessForSaveToPhone() {
        val jwt = ticket.delivery?.androidWalletJwt
        val ticketId = ticket.mTicketId
        // Both the wallet token and the ticket id are needed; if either is missing, the presence
        // error is shown instead.
        if (jwt != null && ticketId != null) {
            view.launchAddToGoogleWallet(jwt, ticketId)
        } else {
            view.onAndroidPayPresenceError()
        }
    }

    override fun showPdfViewer() {
        // With no third-party URL, the download error is shown instead.
        ticket.delivery?.mThirdPartyUrl?.let { view.displayIntentPDF(it) } ?: view.displayDownloadError()
    }

    override fun onLoadingChanged(areTicketsLoading: Boolean, isConnected: Boolean) {
        // Both flags are stored before manageButtonStates, so the enabled state uses the new
        // values.
        isLoading = areTicketsLoading
        this.isConnected = isConnected
        view.showViewTicketLoadingProgressBar(areTicketsLoading)
        manageButtonStates()
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        this.isConnected = isConnected
        manageButtonStates()
    }

    override fun downloadThirdPartyTicket() {
        // Unlike the barcode tap, being offline always blocks the download, even when the ticket
        // has a barcode.
        if (!isConnected) {
            view.showNoInternetDialog()
            return
        }
        showPdfViewer()
    }

    override fun ticketInfoIconTapped() {
        view.displayInfoIcon(ticket.mThirdPartyResale)
    }

    override fun watchOnTapped() {
        model.linkForLiveStream?.let { view.launchLiveStream(it) }
    }

    override fun viewParkwhizTapped() {
        view.displayParkwhizTickets(ticket)
    }

    override fun editPostedTicketTapped() {
        view.showProgressBarOnEditListingBtn()
        view.launchManagePostingWebView(ticket.source, null)
        view.hideProgressBarOnEditListingBtn()
    }

    override fun cancelPostedTicketTapped() {
        // The posting record's id is preferred over the seat posting id. With both ids, the cancel
        // goes through the web-view path; otherwise the ticket goes to the cancel dialog.
        val postingId = ticket.mPosting?.postingId ?: ticket.seatPostingId
        val eventId = ticket.mEventId
        if (postingId != null && eventId != null) {
            view.launchCancelPostingWebView(eventId, postingId, ticket.source)
        } else {
            view.displayCancelPostedTicket(ticket)
        }
    }

    override fun manageListingsTapped() {
        view.launchManagePostingWebView(ticket.source, null)
    }

    override fun managePostedTicketTapped() {
        view.launchManagePostingWebView(ticket.source, null)
    }

    override fun installmentsTapped() {
        // With no management URL, the tap does nothing.
        ticket.installmentPlan?.managementURL?.let { variantView.launchInstallmentsWebView(it, ticket.source) }
    }

    override fun cancelTransferTapped() {
        view.displayCancelTransferForTicket(ticket)
    }

    override fun viewUPSTrackPackageTapped() {
        view.displayUPSTrackPackage(ticket)
    }

    override fun viewFlashSeatsTapped() {
        view.displayFlashSeatsTickets(ticket)
    }

    override fun ticketDetailsTapped() {
        view.displayTicketDetails(ticket)
    }

    override fun viewSuperbowlTapped() {
        view.displayTicketsForSuperbowl(position, ticket)
    }

    /** Microflex listings are managed only on the listing page. */
    override fun showOnlyManageListingButton(): Boolean = ticket.source == EventSource.MICROFLEX

    /**
     * Covers POSTED and PENDING_POSTED only; a PENDING_CANCELLED posting shows neither button.
     */
    override fun shouldShowEditAndCancelButtonsForPostedTicket(): Boolean =
        ticket.postingStatus == PostingStatus.POSTED || ticket.postingStatus == PostingStatus.PENDING_POSTED

    override fun shouldEnableCancelActionForPendingTransfer(): Boolean =
        ticket.transferStatus == TransferStatus.PENDING

    override fun manageButtonStates() {
        // Enabled only when online and not loading. For example, online but still loading disables
        // all four buttons. Visibility is left as it is.
        val enabled = isConnected && !isLoading
        view.toggleCancelPostingAvailability(enabled)
        view.toggleCancelTransferAvailability(enabled)
        view.toggleManagePostingAvailability(enabled)
        view.toggleEditPostingAvailability(enabled)
    }

    override fun setupEditPostingAvailability() {
        // Visible only for a fully POSTED ticket; enabling follows the same rule as
        // manageButtonStates.
        view.toggleEditPostingVisibility(ticket.postingStatus == PostingStatus.POSTED)
        view.toggleEditPostingAvailability(isConnected && !isLoading)
    }

    /**
     * Listings cancelled on the web are managed there: Archtics events of an Archtics-only client,
     * as the orders screen decides (GetCancelListingFlowTypeUseCase); the others are cancelled here.
     */
    override fun shouldShowOnlyManageListingButton(): Boolean =
        ticket.source == EventSource.ARCHTICS && ConfigManager.getInstance().isArchticsOnly

    /**
     * Host sales pay out after some business days, Microflex sales are told by e-mail, the
     * others by the payout timing of the orders page.
     */
    fun onResoldTicketManageSoldDescription(): ResoldTicketDescription = when (ticket.source) {
        EventSource.HOST -> ResoldTicketDescription.BUSINESS_DAYS
        EventSource.MICROFLEX -> ResoldTicketDescription.EMAIL
        else -> ResoldTicketDescription.PAYOUT_TIMING
    }
}
