package com.dranotix.mobile.fansell.data.datamodel

/**
 * The venue of an event; the address may be absent.
 */
data class TmxVenue(
    val name: String,
    val address: Address?
)
