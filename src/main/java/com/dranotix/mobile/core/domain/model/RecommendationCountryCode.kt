package com.dranotix.mobile.core.domain.model

/**
 * Country codes supported for recommendations
 */
enum class RecommendationCountryCode(val value: String) {
    US("US"),
    CA("CA"),
    MX("MX"),
    AU("AU"),
    NZ("NZ"),
    GB("GB");

    companion object {
        fun fromValue(value: String?): RecommendationCountryCode {
            // "UK" maps to GB
            if (value == "UK") return GB
            // Matches ignoring case; null or unknown codes fall back to US.
            return values().find { it.value.equals(value, ignoreCase = true) } ?: US
        }
    }
}
