package com.dranotix.mobile.core.domain.model

/**
 * Type of browsing item (artist, venue, or event).
 */
enum class BrowsingItemType {
    /**
     * Room stores these by name through ItemTypeConverter, so renaming one breaks existing rows.
     */
    ARTIST,
    VENUE,
    EVENT
}
