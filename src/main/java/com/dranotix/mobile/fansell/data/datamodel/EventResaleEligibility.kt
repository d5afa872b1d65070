/*
 * Pairs one event's id with a flag for whether it is resale eligible.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class EventResaleEligibility(
        val eventId: String,
        val resaleEligibility: Boolean
)
