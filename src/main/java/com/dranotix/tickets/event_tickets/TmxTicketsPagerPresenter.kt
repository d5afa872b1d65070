/*
 * Runs the tickets pager of one event on top of its model and the events repository. start and
 * handleRefreshTicketsView load the tickets, fill the pages, choose or clamp the current page and
 * recompute every button through updateButtons, while connection and loading changes recompute
 * only the enabled states. currentPosition is the shared index that getTicketInfo reads and that
 * onPageChanged and the refresh clamp keep. Transfer and resale first check availability across
 * all loaded tickets, then branch on the event source, the series flag and whether multi-factor
 * checks apply to that source before handing the flow to the view.
 */
package com.dranotix.tickets.event_tickets

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.TicketUI
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.toEventOrders
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

/**
 * Presenter of the tickets pager of one event. It reads the event and its tickets from the pager
 * model and the events repository, and tells the view which page, buttons and banners to show.
 */
@Factory
internal class TmxTicketsPagerPresenter(
    @InjectedParam private val model: TmxTicketsPagerModel,
    private val eventsRepository: EventsRepository,
    private val configManagerFactory: () -> ConfigManager = { ConfigManager.getInstance() },
) : TmxTicketsPagerContract.Presenter {

    // Null until setView; every view call before then is skipped.
    private var view: TmxTicketsPagerContract.View? = null
    private var scope: CoroutineScope? = null
    private var currentPosition = 0
    // Together with isConnected this feeds updateButtonStates: buttons are enabled only while
    // connected and not loading, and the connection starts out as available.
    private var isLoading = false
    private var isConnected = true
    /** Off while a transfer by SMS is under way, so the tickets are not reloaded under it. */
    private var isRefreshEnabled = true

    override fun setView(view: TmxTicketsPagerContract.View) {
        this.view = view
    }

    override fun start(scope: CoroutineScope, ticketToSelect: TmxEventTicketsResponseBody.EventTicket?) {
        this.scope = scope
        val stored = eventsRepository.getAllTickets()
        // Repository tickets replace the model's only when there are some, so an empty repository
        // keeps tickets already in the model.
        if (stored.isNotEmpty()) model.allTickets = stored
        val tickets = model.allTickets
        view?.populateEventList(tickets)
        // The ticket asked for by the caller is found by its id; with none, the first page stays.
        val index = ticketToSelect?.let { selected ->
            tickets.indexOfFirst { it.mTicketId != null && it.mTicketId == selected.mTicketId }
        } ?: -1
        // Tickets with a null id never match, so a selected ticket without an id also gives -1;
        // only a found index moves currentPosition, while the view receives the raw index, -1
        // included.
        if (index != -1) currentPosition = index
        view?.setCurrentPageItem(index)
        val healthCheck = model.eventInfo.mHealthCheck
        // The row is shown only when a health check exists, and that check is passed along for the
        // dialog.
        view?.displayHealthCheckRow(healthCheck != null, healthCheck)
        // The banner appears only when third-party or third-party-agent tickets sit alongside
        // tickets of another source; a list of only one kind shows none.
        view?.displayVenueBanner(hasSeparateVenueTickets(tickets))
        updateButtons()
    }

    override fun calculateTicketCardHeight() {
        // The view receives the fixed 260 dp offset each time.
        view?.setTicketCardHeight(TICKET_CARD_OFFSET_DP)
    }

    override fun setTicketsLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        // Only the enabled states change; visibility stays as updateButtons last set it.
        updateButtonStates()
    }

    override fun onPageChanged(position: Int) {
        currentPosition = position
        // Does not rerun updateButtons; only the ticket action area is reset.
        updateTicketActions()
    }

    override fun onConnectionRestored() {
        isConnected = true
        updateButtonStates()
    }

    override fun onConnectionDropped() {
        isConnected = false
        updateButtonStates()
    }

    override fun enableRefreshTicketsView() {
        isRefreshEnabled = true
    }

    override fun disableRefreshTicketsView() {
        isRefreshEnabled = false
    }

    override fun handleRefreshTicketsView() {
        // While refresh is disabled the call returns before reading the repository, so the pages
        // keep the tickets they showed.
        if (!isRefreshEnabled) return
        // Unlike start, this replaces the tickets even when the repository returns none.
        model.allTickets = eventsRepository.getAllTickets()
        view?.populateEventList(model.allTickets)
        if (model.allTickets.isNotEmpty()) {
            // Keeps the page valid after tickets disappear: position 4 with 3 tickets left becomes
            // 2. With no tickets the clamp is skipped, since 0..-1 is an empty range and coerceIn
            // would throw.
            currentPosition = currentPosition.coerceIn(0, model.allTickets.lastIndex)
            view?.setCurrentPageItem(currentPosition)
        }
        updateButtons()
    }

    override fun getEventInfo(): TmxEventListModel.EventInfo = model.eventInfo

    // Null when no ticket is loaded or currentPosition is outside the list.
    override fun getTicketInfo(): TmxEventTicketsResponseBody.EventTicket? =
        model.allTickets.getOrNull(currentPosition)

    override fun getAllTickets(): List<TmxEventTicketsResponseBody.EventTicket> = model.allTickets

    override fun getOrderDataList(): List<OrderData> {
        val eventInfo = model.eventInfo
        // A location is built only when both latitude and longitude are present; otherwise every
        // order gets a null location.
        val latLng = eventInfo.latitude?.toDouble()?.let { lat ->
            eventInfo.longitude?.toDouble()?.let { lng -> TicketsModuleDelegate.LatLng(lat, lng) }
        }
        // One entry per order, in the order the tickets came.
        return model.allTickets.groupBy { it.mOrderId }.map { (orderId, tickets) ->
            val first = tickets.first()
            // groupBy keeps first-seen order, so tickets A1, B1, A2 give order A with A1 and A2,
            // then order B with B1; each order's ids come from its first ticket, and tickets with
            // a null order id form one group of their own.
            OrderData(
                Order(orderId, first.mDisplayOrderId, first.mEncodedOrderId, first.mLegacyOrderId, latLng),
                tickets
            )
        }
    }

    override fun getPresenceEventOrder(): EventOrders = model.eventInfo.toEventOrders()

    // The event's own source wins, then the first ticket's; null when neither is known, which
    // makes startTransfer, startResale and onTransferForSeriesOkay return without doing anything.
    override fun getEventSource(): EventSource? =
        model.eventInfo.mSource ?: model.allTickets.firstOrNull()?.source

    // Missing values here and in the getters below come back as empty strings.
    override fun getEventId(): String = model.eventInfo.mEventId ?: ""

    override fun getGlobalEventId(): String = model.eventInfo.globalEventId ?: ""

    override fun getVenueId(): String = model.eventInfo.mEventVenueId ?: ""

    override fun getArtistId(): String = model.eventInfo.mArtistId ?: ""

    override fun getEventName(): String = model.eventInfo.mEventName ?: ""

    override fun getManageTicketsUrl(): String = model.eventInfo.ticketManagement?.manageUrl ?: ""

    // True only when management is enabled and has a non-empty URL; with no management data it is
    // false.
    override fun isManageTicketsEnabled(): Boolean =
        model.eventInfo.ticketManagement?.let { it.manageEnabled && it.manageUrl.isNotEmpty() } ?: false

    // A SPORTXR source counts even when the event flag is false.
    override fun isSportsXR(): Boolean =
        model.eventInfo.isSportXREvent || getEventSource() == EventSource.SPORTXR

    override fun isTransferEnabledForTickets(): Boolean =
        model.allTickets.any { it.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE }

    override fun isSellEnabledForTickets(): Boolean =
        model.allTickets.any { it.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.AVAILABLE }

    // A ticket is saleable exactly when its posting status is available, the same test as sell
    // enablement.
    override fun hasSaleableTickets(): Boolean = isSellEnabledForTickets()

    // Disabled for a past event and for any source other than ARCHTICS, a null source included;
    // the host variant below does the same for HOST.
    override fun isSeatUpgradesModuleDisabled(): Boolean =
        model.eventInfo.mIsPastEvent || getEventSource() != EventSource.ARCHTICS

    override fun isHostSeatUpgradesModuleDisabled(): Boolean =
        model.eventInfo.mIsPastEvent || getEventSource() != EventSource.HOST

    override fun hasTicketsAvailableForSeatUpgrades(): Boolean =
        model.allTickets.any { it.isOrderEligibleForUpgrade }

    // Disabled for a past event, or when no ticket has a non-empty more-actions status.
    override fun isMoreTicketActionsModuleDisabled(): Boolean =
        model.eventInfo.mIsPastEvent || model.allTickets.none { !it.moreActionsStatus.isNullOrEmpty() }

    override fun applyCMSModuleEligibility(cmsModule: CMSModule.Prebuilt): CMSModule.Prebuilt {
        // A past event shows its modules with their buttons switched off.
        return if (model.eventInfo.mIsPastEvent) {
            cmsModule.copy(shouldDisableButton = true)
        } else {
            cmsModule
        }
    }

    override fun startTransfer() {
        // Checks run in order: a known source, transfer availability, the series dialog, then the
        // source branch; the first step that fails ends the call.
        val source = getEventSource() ?: return
        if (!isTransferEnabledForTickets()) {
            // Transfer is reported as refused, with the current sell state passed so the popup can
            // cover both.
            view?.displayTransferResaleDisabledPopup(false, isSellEnabledForTickets())
            return
        }
        if (model.eventInfo.isSeriesChild) {
            // onTransferForSeriesOkay resumes from here, going straight to the multi-factor
            // branch.
            view?.displaySeriesDialog()
            return
        }
        // For HOST, MICROFLEX and ARCHTICS the multi-factor setting for that source decides
        // between the check and sending directly; any other source starts the NAM transfer with
        // the event id.
        when (source) {
            EventSource.HOST, EventSource.MICROFLEX, EventSource.ARCHTICS -> {
                if (configManagerFactory().isMfaEnabledForSource(source)) {
                    view?.displayMfaForTransfer()
                } else {
                    view?.sendTickets(model.eventInfo.bulkTransferEnabled)
                }
            }
            else -> view?.startNAMTransfer(getEventId(), source)
        }
    }

    override fun startResale() {
        val source = getEventSource() ?: return
        if (!isSellEnabledForTickets()) {
            view?.displayTransferResaleDisabledPopup(isTransferEnabledForTickets(), false)
            return
        }
        // Progress is set and cleared around launchResaleWebView within this one call, so it stays
        // on only while that call runs.
        view?.setResaleButtonProgress(true)
        view?.launchResaleWebView(
            getEventId(),
            source,
            model.allTickets.filter { it.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.AVAILABLE },
            source == EventSource.HOST,
            false
        )
        view?.setResaleButtonProgress(false)
    }

    override fun handleTransfer(tickets: List<TicketUI>) {
        // Tickets are matched by id against the loaded list; with no match the call ends,
        // otherwise the normal transfer checks run.
        val ids = tickets.map { it.ticketId }.toSet()
        val selected = model.allTickets.filter { it.mTicketId in ids }
        if (selected.isEmpty()) return
        startTransfer()
    }

    override fun onTransferDismissed() {
        // Clears the transfer progress and reloads the tickets, a reload that still does nothing
        // while refresh is disabled.
        view?.setTransferButtonProgress(false)
        handleRefreshTicketsView()
    }

    override fun onTransferForSeriesOkay() {
        val source = getEventSource() ?: return
        // Same multi-factor branch as startTransfer but for any known source, without the
        // availability, series or source-kind checks.
        if (configManagerFactory().isMfaEnabledForSource(source)) {
            view?.displayMfaForTransfer()
        } else {
            view?.sendTickets(model.eventInfo.bulkTransferEnabled)
        }
    }

    override fun onTransferResaleDisabledLabelClicked() {
        view?.displayTransferResaleDisabledPopup(isTransferEnabledForTickets(), isSellEnabledForTickets())
    }

    override fun onMfaForTransferSuccess() {
        view?.sendTickets(model.eventInfo.bulkTransferEnabled)
    }

    override fun onMfaForTransferError(error: MFAErrorType) {
        view?.setTransferButtonProgress(false)
        // The error's toString text is shown as it is.
        view?.showError(error.toString())
    }

    override fun onMfaTransferInvalidDvtError() {
        view?.setTransferButtonProgress(false)
        // Progress stops and the check is shown again for another try.
        view?.displayMfaForTransfer()
    }

    override fun onMoreOptionsTapped() {
        view?.showMoreOptionsButtonBar()
    }

    override fun onHealthCheckMoreInfoTapped() {
        // Nothing happens when the event has no health check.
        model.eventInfo.mHealthCheck?.let { view?.showHealthCheckDialog(it) }
    }

    override fun onDynamicActionTapped(action: TmxEventTicketsResponseBody.TicketAction) {
        // A null or empty action URL is ignored.
        action.url?.takeIf { it.isNotEmpty() }?.let { view?.displayTicketActionActivity(it) }
    }

    override fun doUpgradeTickets() {
        view?.hideExperienceButtonBar()
        // Upgrade and sit-with-friends both open the manage-tickets URL; with no URL only the bar
        // is hidden.
        getManageTicketsUrl().takeIf { it.isNotEmpty() }?.let { view?.displayTicketActionActivity(it) }
    }

    override fun doSitWithFriendsTickets() {
        view?.hideExperienceButtonBar()
        getManageTicketsUrl().takeIf { it.isNotEmpty() }?.let { view?.displayTicketActionActivity(it) }
    }

    override fun doNotGoingTickets() {
        view?.hideExperienceButtonBar()
        // Not going leads into the resale path with all its checks.
        startResale()
    }

    override fun getPDFRequestFromDownloadManager(pdfUrl: String, sotcCookie: String?): DownloadManager.Request =
        DownloadManager.Request(Uri.parse(pdfUrl)).apply {
            // A null or empty cookie adds no header.
            sotcCookie?.takeIf { it.isNotEmpty() }?.let { addRequestHeader("Cookie", it) }
            setMimeType(PDF_MIME_TYPE)
            // The download shows a notification while it runs and after it completes.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }

    override fun getPDFIntent(pdfUri: Uri): Intent =
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(pdfUri, PDF_MIME_TYPE)
            // Lets the viewer that handles the intent read the URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

    private fun hasSeparateVenueTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>): Boolean =
        tickets.any { it.source == EventSource.THIRD_PARTY || it.source == EventSource.THIRD_PARTY_AGENT } &&
                tickets.any { it.source != EventSource.THIRD_PARTY && it.source != EventSource.THIRD_PARTY_AGENT }

    private fun updateButtons() {
        val transfer = isTransferEnabledForTickets()
        val sell = isSellEnabledForTickets()
        val hasF2F = model.eventInfo.mF2FExchangeEnabled
        // Send shows when tickets were handed in as transferable or any loaded ticket has an
        // available transfer status; sell shows when any has an available posting status.
        view?.displaySendActionButton(model.transferableTickets.isNotEmpty() || transfer)
        view?.displaySellActionButton(sell)
        // True exactly when at least one ticket is loaded, since every ticket lands in some order
        // group.
        view?.displayOrdersActionButton(getOrderDataList().isNotEmpty())
        view?.displayMoreOptionsButton(!isMoreTicketActionsModuleDisabled())
        // The label gets the F2F exchange flag and both availabilities.
        view?.showCannotTransferResaleLabel(hasF2F, transfer, sell)
        // Runs after the visibility calls, so enabled states and ticket actions follow them.
        updateButtonStates()
        updateTicketActions()
    }

    private fun updateButtonStates() {
        // Loading or a dropped connection disables all four buttons; transfer and sell also need
        // an available ticket.
        val enabled = isConnected && !isLoading
        view?.setTransferButtonState(enabled && isTransferEnabledForTickets())
        view?.setSellButtonState(enabled && isSellEnabledForTickets())
        view?.setMoreOptionsButtonState(enabled)
        view?.setOrdersButtonState(enabled)
    }

    private fun updateTicketActions() {
        // Each call hides the ticket actions, whatever the page.
        view?.hideTicketActions()
    }

    private companion object {
        /** Height in dp kept free above and below the ticket card. */
        const val TICKET_CARD_OFFSET_DP = 260f
        const val PDF_MIME_TYPE = "application/pdf"
    }
}
