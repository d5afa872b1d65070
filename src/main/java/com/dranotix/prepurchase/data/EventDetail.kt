package com.dranotix.prepurchase.data

/** The event the discovery page asks the app to open: its id and its page URL. */
data class EventDetail(
    val id: String? = null,
    val url: String? = null
)
