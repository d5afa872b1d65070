/*
 * Pairs the barcode screen of one ticket with its presenter. The presenter's suspending start and
 * updateTickets take the connection flag, or a fresh ticket, with a context; the view's display
 * calls cover the secured entry view, delivered, delayed, assigned and championship-game tickets,
 * and the seat and customer details. The two can-display queries decide whether the wallet and
 * save-to-phone buttons are shown, and button taps come back to the presenter through its clicked
 * and flow methods.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI

/**
 * Contract for the barcode screen of one ticket: the presenter takes taps and lifecycle calls,
 * the view takes the display calls.
 */
interface TmxTicketBarcodeContract {

    interface View {
        fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket)
        fun displaySaveToPhoneButton(isVisible: Boolean)
        fun displayGoogleWalletButton(isVisible: Boolean)
        fun displayTicketHeading(headingText: String?)
        fun displaySecuredEntryView(secureTokenOrBarcode: String?, isThirdParty: Boolean, retVersion: RetVersion)
        fun displayDeliverableTicket(deliveryServiceType: String?, isNFCSegmentType: Boolean)
        fun displayDelayedTicket()
        fun displaySuperBowlTicket(
            section: String?,
            row: String?,
            seat: String?,
            delivery: TmxEventTicketsResponseBody.Delivery?
        )
        fun displayAssignTicket(ticket: TicketPreviewUI?, barcodeUrl: String?)
        fun showProgress(isLoading: Boolean)
        fun displayAndroidPay(url: String?, eventId: String?)
        fun displayGoogleWallet(url: String?, ticket: TmxEventTicketsResponseBody.EventTicket?)
        fun startAssign()
        fun showNoInternetDialog()
        fun disableScreenCapture()
        fun displayCustomerReferenceNumber(customerId: String?)
        fun displayCustomerName(customerName: String?)
        fun displaySeatRestrictions(seatData: List<TMXSeatData.SeatRestriction>?)
        /**
         * The only view member that returns a value to the presenter.
         */
        fun isAppSupportingColorization(): Boolean
        fun applyObreNorColorization(backgroundColor: String?, labelColor: String?, foregroundColor: String?)
        fun displayEntryGate(entryGate: String?)
        fun displaySeatSupressionViews(data: SeatSupression?)
        fun presentAddingToWalletSheet()
    }

    interface Presenter {
        /**
         * Suspending, so callers run it inside a coroutine; updateTickets below is the same.
         */
        suspend fun start(isDeviceConnected: Boolean, context: Context)
        fun canDisplayGoogleWallet(): Boolean
        fun canDisplaySaveToPhone(): Boolean
        suspend fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket, context: Context)
        fun saveToAndroidPayClicked()
        fun saveToGoogleWalletClicked()
        fun getTicketId(): String?
        fun getEventId(): String?
        fun handleObreNorColorization()
        fun addAllTicketsToWallet()
        fun startAssignFlow()
    }
}
