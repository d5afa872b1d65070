/*
 * Lists the filter choices, each carrying its string form in value.
 */
package com.dranotix.mobile.core.domain.model

/**
 * Recommendation filter types
 */
enum class RecommendationFilter(val value: String) {
    DEFAULT("default"),
    TICKET_ALERT("-ticketalert")
}
