/*
 * Immutable value class for page and publisher details; every field, even the yes/no-looking
 * ticketInsuranceOffered, is a plain string.
 */
package com.dranotix.mobile.android.library.affiliate.model

data class PageInfo(
    val domain: String,
    val promoterID: String,
    val publisherDivision: String,
    val platform: String,
    val referringURL: String,
    val pageName: String,
    val environment: String,
    val publisher: String,
    val ticketInsuranceOffered: String,
    val edpType: String
)
