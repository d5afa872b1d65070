package com.dranotix.tickets.eventlist.composables.previews

// Data class to hold preview state for venue info
data class VenueInfoPreviewData(
    val formattedEventVenue: String,
    val maxLines: Int
)
