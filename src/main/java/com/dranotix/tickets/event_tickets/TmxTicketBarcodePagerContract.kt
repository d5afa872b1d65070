package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * Contract for the pager of barcode pages: one page per ticket, with the background of the
 * current ticket told to the host.
 */
interface TmxTicketBarcodePagerContract {

    interface View {
        fun displayTickets(availableTickets: List<EventTicket>, currentPosition: Int)
        fun displayBackgroundImage(imageUrl: String?, vipColor: Int?)
        fun showTOTPModal()
        val currentPagerIndexPosition: Int
    }

    interface Presenter {
        fun setView(view: View)
        fun start()
        fun swapTickets(availableTickets: List<EventTicket>, currentItem: Int)
        fun pageChanged(position: Int)
        fun getCurrentTicketIndex(pagerPosition: Int): Int
    }

    /**
     * Implemented by the host of the pager, which draws the background of the current ticket.
     */
    interface BackgroundChangeListener {
        fun onBackgroundChanged(imageUrl: String?, vipColor: Int?, pageNumber: Int)
    }
}
