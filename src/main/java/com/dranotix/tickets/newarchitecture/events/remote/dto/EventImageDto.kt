/*
 * Decodes an event image holding only its URL string, null when missing.
 */
package com.dranotix.tickets.newarchitecture.events.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EventImageDto(
    val url: String? = null
)
