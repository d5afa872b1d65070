package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * Contract for the pager of vouchers: one page for each added value of the event's tickets.
 */
interface TmxVoucherPagerContract {

    interface View {
        fun displayVouchers(vouchers: List<EventTicket.AddedValue>, currentPosition: Int)
    }

    interface Presenter {
        fun setView(view: View)
        fun start()
        fun swapVouchers(tickets: List<EventTicket>, currentItem: Int)
    }
}
