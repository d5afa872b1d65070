/*
 * Carries one external link for decoding; url must be present, and the other fields fall back to
 * null when absent.
 */
package com.dranotix.tickets.newarchitecture.events.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ExternalLinkDto(
    val name: String? = null,
    val url: String,
    val type: String? = null,
    val imageUrl: String? = null,
)
