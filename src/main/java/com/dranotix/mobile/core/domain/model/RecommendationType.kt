package com.dranotix.mobile.core.domain.model

/**
 * Values are lowercase without separators, so "HotRightNow" matches but "hot_right_now" falls back
 * to TOP_SELLING.
 */
enum class RecommendationType(val value: String) {
    TOP_SELLING("topselling"),
    PERSONALIZED("personalized"),
    SIMILAR("similar"),
    HOT_RIGHT_NOW("hotrightnow"),
    HAPPENING_SOON("happeningsoon");

    companion object {
        // Case-insensitive lookup; unknown or null values fall back to TOP_SELLING.
        fun fromValue(value: String?): RecommendationType =
            entries.find { it.value.equals(value, ignoreCase = true) } ?: TOP_SELLING
    }
}
