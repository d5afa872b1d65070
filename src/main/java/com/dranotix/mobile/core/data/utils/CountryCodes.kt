package com.dranotix.mobile.core.data.utils

/**
 * Object class that holds constants for country-related operations.
 *
 * It contains country codes and methods for checking country support status.
 */
object CountryCodes {

    // Individual country code constants
    const val US = "us"
    const val CA = "ca"
    const val MX = "mx"
    /**
     * Both "uk" and "gb" are kept, so either form passes isSupported.
     */
    const val UK = "uk"
    const val GB = "gb"
    const val IE = "ie"
    const val AU = "au"
    const val NZ = "nz"
    const val BE = "be"
    const val CZ = "cz"
    const val DK = "dk"
    const val DE = "de"
    const val ES = "es"
    const val NL = "nl"
    const val NO = "no"
    const val AT = "at"
    const val PL = "pl"
    const val ZA = "za"
    const val FI = "fi"
    const val SE = "se"
    const val CH = "ch"
    const val AE = "ae"

    /**
     * Set of all supported country codes.
     */
    val SUPPORTED_COUNTRIES = setOf(
        // North America
        CA, MX, US,
        // UK & Ireland
        UK, GB, IE,
        // Oceania
        AU, NZ,
        // Europe & South Africa
        BE, CZ, DK, DE, ES, NL, NO, AT, PL, ZA, FI, SE, CH,
        // Middle East
        AE
    )

    /**
     * North America countries.
     */
    private val NORTH_AMERICA_COUNTRIES = setOf(CA, US)

    /**
     * Checks if the given country code is supported.
     *
     * @param countryCode The country code to check (case-insensitive)
     * @return true if country is in the supported list, false otherwise
     */
    fun isSupported(countryCode: String): Boolean {
        // Kotlin's lowercase() uses the invariant locale, so "US", "Us" and "us" all match
        // regardless of device language.
        return countryCode.lowercase() in SUPPORTED_COUNTRIES
    }

    /**
     * Checks if the given country code is a North American country (CA or US).
     *
     * @param countryCode The country code to check (case-insensitive)
     * @return true if country is a North American country, false otherwise
     */
    fun isNorthAmerica(countryCode: String): Boolean {
        // Only CA and US count here; MX is supported but returns false.
        return countryCode.lowercase() in NORTH_AMERICA_COUNTRIES
    }
}
