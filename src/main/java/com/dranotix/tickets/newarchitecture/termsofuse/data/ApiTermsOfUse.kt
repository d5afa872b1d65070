/*
 * Serializable terms-of-use payload pairing a version string with its text.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiTermsOfUse(
    val version: String,
    val text: String,
)
