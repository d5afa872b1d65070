/*
 * Closed set of click events a screen can report, each carrying only the identifiers or data its
 * handler needs.
 */
package com.dranotix.mobile.core.ui.utils

import com.dranotix.mobile.core.ui.data.VenueItemUiData

sealed class ClickType {
    data class CategoryClick(
        val categoryId: String,
    ) : ClickType()

    data class EventClick(
        val hostId: String,
        val eventUrl: String
    ) : ClickType()

    /**
     * The payload is untyped and nullable, so receivers must check or cast it themselves.
     */
    data class MoreInfoClick(val data: Any?): ClickType()

    data class VenueClick(
        val venueId: String,
    ) : ClickType()

    data class ArtistClick(
        val hostId: String,
    ) : ClickType()

    data class OpenMap(
        val venue: VenueItemUiData
    ) : ClickType()

    object ExploreClick: ClickType()

    object BookmarkClick: ClickType()
}
