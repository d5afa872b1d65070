package com.dranotix.tickets.event_tickets.details

/**
 * Gives the details dialog its column count and sends the screen-shown analytics for the
 * ticket's event.
 */
class TmxTicketDetailsPresenter(
    private val model: TmxTicketDetailsModel,
) : TmxTicketDetailsContract.Presenter {

    private var view: TmxTicketDetailsContract.View? = null

    override fun setView(view: TmxTicketDetailsContract.View) {
        this.view = view
    }

    override fun start() = Unit

    override fun getColumnCount(): Int = model.columnCount

    /** Sent only for a ticket with an event id. */
    override fun sendAnalyticsForTicketDetails() {
        model.ticket.mEventId?.let { view?.sendTicketDetailsScreenShownAnalytics(it) }
    }
}
