/*
 * Pairs the ticket access screen's view and presenter: the view reports lifecycle, page, help and
 * back events to the presenter, which answers with the display calls declared on the view. setView
 * comes first; the presenter in this document sends every display call through a nullable view, so
 * calls made before it are lost.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context

/**
 * Contract for the ticket access screen: the barcode pages of an event's tickets, with a voucher
 * tab when a ticket carries added value.
 */
interface TmxTicketAccessContract {

    interface View {
        /**
         * Chosen instead of displayTickets when any ticket carries added value; ticketPosition is
         * the page to open in either call.
         */
        fun displayTicketsWithAddedValue(
            tabTitles: List<String>,
            availableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            ticketPosition: Int
        )
        fun displayTickets(availableTickets: List<TmxEventTicketsResponseBody.EventTicket>, ticketPosition: Int)
        fun handleBackPressed(currentPosition: Int)
        fun displayBackgroundImage(imageUrl: String)
        fun displayVipColor(vipColor: Int)
        fun displayEventTitle(eventName: String?, eventDate: String?, eventVenue: String?)
        fun displayPageNavigation(display: Boolean)
        fun refreshTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>)
        fun sendAnalytics(eventTicket: TmxEventTicketsResponseBody.EventTicket?)
        fun openHelp(eventTicket: TmxEventTicketsResponseBody.EventTicket?)
        fun updateEventTitle(eventName: String?)
        fun displayVoucherTab(hasVoucher: Boolean)
        fun setTicketsBrandingColor()
    }

    interface Presenter {
        fun setView(view: View)
        fun start(context: Context)
        fun checkVoucher()
        fun sendAnalyticsForCurrentTicket()
        fun setTicketsBrandingColor(context: Context)
        /**
         * Stores the page on screen; checkVoucher, onHelpPressed and sendAnalyticsForCurrentTicket
         * read the ticket at that position.
         */
        fun updateTicketPosition(position: Int)
        fun onBackgroundChanged(imageUrl: String?, vipColor: Int?)
        fun onHelpPressed()
        fun onBackPressed(currentPosition: Int)
        fun onPageChanged()
        fun swapTickets(availableTickets: List<TmxEventTicketsResponseBody.EventTicket>)
    }
}
