/*
 * Recommendation locales with lowercase tags, plus a lookup from a raw tag.
 */
package com.dranotix.mobile.core.domain.model

/**
 * Locales supported for recommendations
 */
enum class RecommendationLocale(val value: String) {
    EN_US("en-us"),
    EN_CA("en-ca"),
    FR_CA("fr-ca"),
    ES_MX("es-mx"),
    EN_AU("en-au"),
    EN_NZ("en-nz"),
    EN_GB("en-gb"),
    EN_IE("en-ie");

    companion object {
        fun fromValue(value: String?): RecommendationLocale {
            // The match ignores case, so "EN-GB" finds EN_GB; null or unknown input falls back to
            // EN_US.
            return values().find { it.value.equals(value, ignoreCase = true) } ?: EN_US
        }
    }
}
