/*
 * Lists the source systems an event can belong to, plus UNKNOWN.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

enum class EventSourceType {
    HOST, ARCHTICS, MICROFLEX, SPORTXR, UNKNOWN
}
