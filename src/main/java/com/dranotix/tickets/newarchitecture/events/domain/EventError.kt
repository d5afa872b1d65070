/*
 * Sealed set of event domain errors, with Unknown as its only case.
 */
package com.dranotix.tickets.newarchitecture.events.domain

sealed class EventError {
    data object Unknown : EventError()
}
