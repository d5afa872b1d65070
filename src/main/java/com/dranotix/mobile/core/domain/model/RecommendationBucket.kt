/*
 * Lists the recommendation bucket choices, each paired with its lowercase string form in value.
 */
package com.dranotix.mobile.core.domain.model

/**
 * Recommendation bucket types
 */
enum class RecommendationBucket(val value: String) {
    DEFAULT_SCORE("default_score"),
    DEFAULT_DATE("default_date"),
    CHRONOLOGICAL("chronological"),
    ONSALESOON("onsalesoon")
}
