/*
 * Decodes an attraction's id and name; either one defaults to null when missing.
 */
package com.dranotix.tickets.newarchitecture.events.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class AttractionDto(
    val id: String? = null,
    val name: String? = null
)
