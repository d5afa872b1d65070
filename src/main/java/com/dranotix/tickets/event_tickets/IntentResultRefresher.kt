package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Invalidates the SDK state, waits for it to propagate, then refreshes the tickets view.
 */
internal class IntentResultRefresher(private val pagerView: TmxTicketsPagerView) {
    suspend fun refresh() {
        // Propagation is awaited first, so the refresh below reads the invalidated SDK state.
        TicketsSDKSingleton.invalidateAndWaitForPropagation()
        pagerView.presenter.handleRefreshTicketsView()
    }
}
