/*
 * Decodable record of a provider name, summary, description and three link strings, with every
 * field optional and null when its key is absent.
 */
package com.dranotix.tickets.newarchitecture.events.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps JSON keys such as small_icon onto differently named properties.
 */
@Serializable
data class HealthCheckDto(
    val provider: String? = null,
    val summary: String?  = null,
    val description: String?  = null,
    @SerialName("learn_more_url")
    val learnMoreUrl: String?  = null,
    @SerialName("small_icon")
    val smallIconUrl: String?  = null,
    @SerialName("large_icon")
    val largeIconUrl: String?  = null,
)
