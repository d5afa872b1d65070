/*
 * Maps two-letter country codes to flag drawable resource IDs for display. Lookup lowercases the
 * input first, so "US" and "us" resolve alike, and unknown or null codes yield null rather than a
 * default image.
 */
package com.dranotix.mobile.core.ui.utils

import com.dranotix.prepurchase.R

object CountryFlags {

    // Constants for specific country codes
    const val US = "us"
    const val MX = "mx"
    const val CA = "ca"
    const val UK = "uk"
    const val IE = "ie"
    const val AU = "au"
    const val NZ = "nz"
    const val BE = "be"
    const val FI = "fi"
    const val NL = "nl"
    const val AT = "at"
    const val AE = "ae"
    const val CH = "ch"
    const val DE = "de"
    const val ES = "es"
    const val SE = "se"
    const val NO = "no"
    const val PL = "pl"
    const val CZ = "cz"
    const val DK = "dk"
    const val ZA = "za"
    const val GB = "gb"

    /**
     * UK and GB both point to the same United Kingdom flag, so either form of that code resolves.
     * Any code not listed here returns null.
     */
    private val countryFlagList =
        mapOf(
            CA to R.drawable.flag_canada,
            MX to R.drawable.flag_mexico,
            US to R.drawable.flag_united_states,
            UK to R.drawable.flag_united_kingdom,
            GB to R.drawable.flag_united_kingdom,
            IE to R.drawable.flag_ireland,
            AU to R.drawable.flag_australia,
            NZ to R.drawable.flag_new_zealand,
            BE to R.drawable.flag_belgium,
            CZ to R.drawable.flag_czech,
            DK to R.drawable.flag_denmark,
            DE to R.drawable.flag_germany,
            ES to R.drawable.flag_spain,
            NL to R.drawable.flag_netherlands,
            NO to R.drawable.flag_norway,
            AT to R.drawable.flag_austria,
            PL to R.drawable.flag_poland,
            ZA to R.drawable.flag_southafrica,
            FI to R.drawable.flag_finland,
            SE to R.drawable.flag_sweden,
            CH to R.drawable.flag_switzerland,
            AE to R.drawable.flag_uae
        )

    /**
     * For example, "De" becomes "de" and returns the Germany flag; a null code stays null, and
     * looking up a null key finds no entry.
     */
    fun getCountryFlagByCountryCode(countryCode: String?): Int? {
        val code = countryCode?.lowercase()
        return countryFlagList[code]
    }
}
