/*
 * Pairs each trend option with the lowercase string held in its value.
 */
package com.dranotix.mobile.core.domain.model

enum class RecommendationTrend(val value: String) {
    DAYS90("days90"),
    ADP90("adp90")
}
