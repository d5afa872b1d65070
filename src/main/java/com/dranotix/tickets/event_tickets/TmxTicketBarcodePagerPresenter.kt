/*
 * Drives the barcode pager from its model: start opens the tickets at a clamped initial page,
 * reports that page's background and, when the model says the clock-change notice is due, shows it
 * and records the time. Page changes send the background colour of the ticket at that page, and
 * swapTickets and getCurrentTicketIndex clamp positions into the ticket range.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Color
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * Shows the tickets of the barcode pager, keeps the page when the tickets are updated, and tells
 * the view the background of the ticket on screen.
 */
class TmxTicketBarcodePagerPresenter(
    private val model: TmxTicketBarcodePagerModel,
) : TmxTicketBarcodePagerContract.Presenter {

    private var view: TmxTicketBarcodePagerContract.View? = null

    override fun setView(view: TmxTicketBarcodePagerContract.View) {
        this.view = view
    }

    override fun start() {
        // With 3 tickets and initialPosition 7 this opens page 2; with no tickets the range is
        // 0..0, so page 0.
        val position = model.initialPosition.coerceIn(0, (model.tickets.size - 1).coerceAtLeast(0))
        view?.displayTickets(model.tickets, position)
        pageChanged(position)
        val now = System.currentTimeMillis()
        if (model.shouldShowTimeChangedModal(now)) {
            view?.showTOTPModal()
            model.timeChangedModalShown(now)
        }
    }

    override fun swapTickets(availableTickets: List<EventTicket>, currentItem: Int) {
        model.tickets = availableTickets
        view?.displayTickets(availableTickets, currentItem.coerceIn(0, (availableTickets.size - 1).coerceAtLeast(0)))
    }

    override fun pageChanged(position: Int) {
        // A page outside the list sends nothing.
        val ticket = model.tickets.getOrNull(position) ?: return
        view?.displayBackgroundImage(null, vipColorOf(ticket))
    }

    override fun getCurrentTicketIndex(pagerPosition: Int): Int =
        pagerPosition.coerceIn(0, (model.tickets.size - 1).coerceAtLeast(0))

    private fun vipColorOf(ticket: EventTicket): Int? =
        ticket.hostV3Branding?.wayFinding?.colors?.background?.active?.let { hex ->
            try {
                // A colour string that Color cannot parse gives null instead of an exception, so
                // no colour is sent.
                Color.parseColor(hex)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
}
