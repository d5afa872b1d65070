/*
 * Carries a header's title, subtitle and event id, none of which may be null.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class EventHeaderInfo(
    val title: String,
    val subtitle: String,
    val eventId: String,
)
