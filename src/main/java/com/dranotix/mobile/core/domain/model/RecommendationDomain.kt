/*
 * Resolves a country code to the domain constant that recommendations use, falling back to the
 * first constant declared when no code matches.
 */
package com.dranotix.mobile.core.domain.model

/**
 * Domain values supported for recommendations
 */
enum class RecommendationDomain(val value: String) {
    TICKETMASTER_COM("dranotix.com"),
    TICKETMASTER_CA("ticketmaster.ca"),
    TICKETMASTER_MX("dranotix.com.mx"),
    TICKETMASTER_AU("dranotix.com.au"),
    TICKETMASTER_NZ("ticketmaster.co.nz"),
    TICKETMASTER_UK("ticketmaster.co.uk"),
    TICKETMASTER_IE("ticketmaster.ie");

    companion object {
        fun fromCountryCode(code: String?): RecommendationDomain {
            // Uppercasing makes the match case-insensitive, so "gb" and "GB" both hit; both GB and
            // UK map to the same constant, and a null code skips every branch, giving the default
            // just as any unknown code does.
            return when (code?.uppercase()) {
                "CA" -> TICKETMASTER_CA
                "MX" -> TICKETMASTER_MX
                "AU" -> TICKETMASTER_AU
                "NZ" -> TICKETMASTER_NZ
                "GB", "UK" -> TICKETMASTER_UK
                "IE" -> TICKETMASTER_IE
                else -> TICKETMASTER_COM  // Default fallback
            }
        }
    }
}
