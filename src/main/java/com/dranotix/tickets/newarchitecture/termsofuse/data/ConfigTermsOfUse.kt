/*
 * Terms-of-use taken from configuration; the version may be null.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

internal data class ConfigTermsOfUse(
    val version: String?,
    val text: String
)
