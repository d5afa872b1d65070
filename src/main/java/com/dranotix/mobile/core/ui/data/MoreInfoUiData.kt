/*
 * Bundles one event with its artist rows and single venue.
 */
package com.dranotix.mobile.core.ui.data

data class MoreInfoUiData(val eventItemUiData: EventItemUiData, val artistItemUiData: List<ArtistItemUiData>, val venueItemUiData: VenueItemUiData)
