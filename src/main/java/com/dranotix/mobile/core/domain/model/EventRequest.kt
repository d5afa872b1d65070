/*
 * Carries the parameters of an event query: optional id filters, a required locale, optional
 * location and paging.
 */
package com.dranotix.mobile.core.domain.model

data class EventRequest(
    val attractionIds: List<String>? = null,
    val venueIds: List<String>? = null,
    val eventIds: List<String>? = null,
    val locale: String,
    val marketID: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val radius: Int? = null,
    val pageSize: Int = 7
)
