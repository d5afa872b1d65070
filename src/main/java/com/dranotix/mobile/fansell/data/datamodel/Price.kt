package com.dranotix.mobile.fansell.data.datamodel

/**
 * A posting price; the amount comes as a string.
 */
data class Price(
    val amount: String?
)
