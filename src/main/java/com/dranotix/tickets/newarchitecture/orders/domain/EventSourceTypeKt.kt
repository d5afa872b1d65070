/*
 * Translates an EventSourceType into the event-list EventSource and into whether the SMS transfer
 * flow applies. Both whens are exhaustive, so a new enum constant will not compile until it is
 * mapped here.
 */
@file:JvmName("EventSourceTypeKt")

package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.eventlist.EventSource

fun EventSourceType.toEventSource(): EventSource? = when (this) {
    EventSourceType.HOST -> EventSource.HOST
    EventSourceType.ARCHTICS -> EventSource.ARCHTICS
    EventSourceType.MICROFLEX -> EventSource.MICROFLEX
    EventSourceType.SPORTXR -> EventSource.SPORTXR
    // UNKNOWN yields null, which callers must handle.
    EventSourceType.UNKNOWN -> null
}

fun EventSourceType.usesSmsTransferFlow(): Boolean = when (this) {
    EventSourceType.HOST,
    EventSourceType.ARCHTICS,
    EventSourceType.MICROFLEX,
    EventSourceType.SPORTXR -> true

    EventSourceType.UNKNOWN -> false
}
