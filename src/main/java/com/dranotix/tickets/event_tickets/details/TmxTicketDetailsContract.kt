package com.dranotix.tickets.event_tickets.details

/**
 * Contract for the ticket details dialog: the presenter gives the layout and the analytics, the
 * view sends them.
 */
interface TmxTicketDetailsContract {

    interface View {
        fun sendTicketDetailsScreenShownAnalytics(eventId: String)
    }

    interface Presenter {
        fun setView(view: View)
        fun start()
        fun getColumnCount(): Int
        fun sendAnalyticsForTicketDetails()
    }
}
