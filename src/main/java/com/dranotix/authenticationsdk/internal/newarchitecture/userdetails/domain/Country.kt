/*
 * Pairs an optional country id with an optional name, both defaulting to null.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain

data class Country(
    val countryId: String? = null,
    val name: String? = null
)
