package com.dranotix.tickets.event_tickets

/**
 * Whether the web page of a tickets flow is open or has been closed.
 */
enum class WebViewState {
    Open,
    Close,
}
