package com.dranotix.tickets.network

/**
 * Tags of the queued requests; the queue keeps the per-ticket ones to know which are in flight.
 */
enum class RequestTag {
    GET_EVENT_ORDER,
    GET_RESELL_INFO,
    GET_TRANSFER_INFO,
    POST_DELIVERY_TICKETS,
    LOAD_INVITES,
    START_TRANSFER,
}
