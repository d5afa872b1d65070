/*
 * Holds dependent-assignment options and redirect info for an event, defaulting to standard
 * messaging, assignment enabled and no redirect.
 */
package com.dranotix.tickets.newarchitecture.eventdetails

import com.dranotix.tickets.newarchitecture.orders.domain.redirect.RedirectInfo

internal data class EventDetails(
    val useAlternateDependentMessaging: Boolean = false,
    val assignToDependentEnabled: Boolean = true,
    val redirectInfo: RedirectInfo = RedirectInfo.None,
)
