/*
 * Drives the ticket access screen from its model and the events repository. start picks the tabbed
 * or plain ticket display by whether any ticket has added value, then fills in the event title,
 * background image and page navigation. The position stored by updateTicketPosition selects the
 * ticket for the voucher, help and analytics calls, and swapTickets replaces the tickets and pulls
 * that position back into range.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.util.DateUtil

/**
 * Shows the tickets of the ticket access screen with the title and image of their event, keeps
 * the ticket on screen, and answers back and help.
 */
class TmxTicketAccessPresenter(
    private val model: TmxTicketAccessModel,
    private val eventsRepository: EventsRepository = TicketsSdkKoinContext.koin.get()
) : TmxTicketAccessContract.Presenter {

    private var view: TmxTicketAccessContract.View? = null

    override fun setView(view: TmxTicketAccessContract.View) {
        this.view = view
    }

    override fun start(context: Context) {
        if (model.hasAddedValue) {
            view?.displayTicketsWithAddedValue(model.tabTitles, model.tickets, model.ticketPosition)
        } else {
            view?.displayTickets(model.tickets, model.ticketPosition)
        }
        val eventInfo = eventsRepository.getEventInfo()
        view?.displayEventTitle(
            eventInfo?.mEventName,
            DateUtil.getFormattedDate(context, eventInfo?.mEventDate),
            eventInfo?.mEventVenue
        )
        // A null or empty image link sends no background call.
        eventInfo?.mEventImageLink?.takeIf { it.isNotEmpty() }?.let { view?.displayBackgroundImage(it) }
        // Navigation shows only with two or more tickets.
        view?.displayPageNavigation(model.tickets.size > 1)
    }

    override fun checkVoucher() {
        // With no ticket at the stored position currentTicket is null, which counts as empty and
        // hides the voucher tab.
        view?.displayVoucherTab(!model.currentTicket?.addedValue.isNullOrEmpty())
    }

    override fun sendAnalyticsForCurrentTicket() {
        view?.sendAnalytics(model.currentTicket)
    }

    override fun setTicketsBrandingColor(context: Context) {
        view?.setTicketsBrandingColor()
    }

    override fun updateTicketPosition(position: Int) {
        model.ticketPosition = position
    }

    /** A VIP colour wins over the event image. */
    override fun onBackgroundChanged(imageUrl: String?, vipColor: Int?) {
        when {
            vipColor != null -> view?.displayVipColor(vipColor)
            !imageUrl.isNullOrEmpty() -> view?.displayBackgroundImage(imageUrl)
        }
    }

    override fun onHelpPressed() {
        view?.openHelp(model.currentTicket)
    }

    override fun onBackPressed(currentPosition: Int) {
        view?.handleBackPressed(currentPosition)
    }

    override fun onPageChanged() {
        sendAnalyticsForCurrentTicket()
    }

    override fun swapTickets(availableTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        model.tickets = availableTickets
        // The model's setter filters the new list first, so the clamp uses the filtered size:
        // position 4 with 2 tickets kept becomes 1, and with none kept the upper bound is coerced
        // to 0, giving 0.
        model.ticketPosition = model.ticketPosition.coerceIn(0, (model.tickets.size - 1).coerceAtLeast(0))
        view?.refreshTickets(model.tickets)
        view?.displayPageNavigation(model.tickets.size > 1)
    }
}
