/*
 * Pairs a country code with its list of MajorCategory segments.
 */
package com.dranotix.mobile.core.domain.model

data class CategoryCountry(
    val countryCode : String,
    val segments : List<MajorCategory>
)
