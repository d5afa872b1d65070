/*
 * Holds an optional postal address and joins it into one comma-separated line whose layout depends
 * on the country code. formattedAddress chooses one of three private formatters, and each one
 * drops null and blank parts so no empty segments appear.
 */
package com.dranotix.mobile.core.ui.utils

import java.util.Locale

data class Address(
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val stateCode: String? = null,
    val postalCode: String? = null,
    val countryCode: String? = null,
    val countryName: String? = null,
) {
    fun formattedAddress(): String {
        // Locale.ROOT keeps upper-casing the same on every device locale, and a null or unmatched
        // code such as "de" becomes "DE" and goes to formatGeneric.
        return when (countryCode?.uppercase(Locale.ROOT)) {
            "US", "CA" -> formatUsCanada()
            "GB", "UK" -> formatUk()
            else -> formatGeneric()
        }
    }

    private fun formatUsCanada(): String {
        val line1 = addressLine1?.takeIf { it.isNotBlank() }
        val line2 = addressLine2?.takeIf { it.isNotBlank() }
        val cityVal = city?.takeIf { it.isNotBlank() }
        // Joins state and postal code into one segment, so "CA" and "94103" give "CA 94103", and
        // if both are missing the empty result is dropped below.
        val stateZip = listOfNotNull(stateCode, postalCode).filter { it.isNotBlank() }
            .joinToString(" ")

        return listOfNotNull(
            line1,
            line2,
            cityVal,
            stateZip.takeIf { it.isNotBlank() },
            countryName?.takeIf { it.isNotBlank() }
        ).joinToString(", ")
    }

    private fun formatUk(): String {
        // UK output puts the postal code after the city in one segment and never includes
        // stateCode.
        val cityPostal = listOfNotNull(city, postalCode).filter { it.isNotBlank() }
            .joinToString(" ")
        return listOfNotNull(addressLine1, addressLine2, cityPostal, countryName)
            .filter { it.isNotBlank() }.joinToString(", ")
    }

    private fun formatGeneric(): String {
        val stateZip = listOfNotNull(stateCode, postalCode).filter { it.isNotBlank() }
            .joinToString(" ")
        return listOfNotNull(
            addressLine1,
            addressLine2,
            city,
            stateZip,
            countryName
        ).filter { it.isNotBlank() }.joinToString(", ")
    }
}
