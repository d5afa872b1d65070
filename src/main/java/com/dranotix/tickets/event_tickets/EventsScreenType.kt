package com.dranotix.tickets.event_tickets

/**
 * Which of the two event lists a screen shows: events still to come or events already held.
 */
enum class EventsScreenType {
    UPCOMING,
    PAST,
}
