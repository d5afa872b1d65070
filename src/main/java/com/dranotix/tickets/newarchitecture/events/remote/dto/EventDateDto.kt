/*
 * Decodes an event's date as raw unparsed strings, mapping the snake_case keys datetime_utc and
 * display_datetime; each field defaults to null.
 */
package com.dranotix.tickets.newarchitecture.events.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventDateDto(
    @SerialName("datetime_utc")
    val dateTimeUtc: String? = null,
    val timezone: String? = null,
    @SerialName("display_datetime")
    val displayDateTime: String? = null
)
