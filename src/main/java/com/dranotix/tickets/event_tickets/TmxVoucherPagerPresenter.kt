package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * Shows the vouchers of the model and keeps the page when the tickets are updated.
 */
class TmxVoucherPagerPresenter(
    private val model: TmxVoucherModel,
) : TmxVoucherPagerContract.Presenter {

    private var view: TmxVoucherPagerContract.View? = null

    override fun setView(view: TmxVoucherPagerContract.View) {
        this.view = view
    }

    override fun start() {
        view?.displayVouchers(model.vouchers, 0)
    }

    override fun swapVouchers(tickets: List<EventTicket>, currentItem: Int) {
        model.tickets = tickets
        view?.displayVouchers(model.vouchers, currentItem)
    }
}
