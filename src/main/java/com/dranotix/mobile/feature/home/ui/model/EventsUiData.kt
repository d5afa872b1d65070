/*
 * Holds the events section's title string resource id and its event cards.
 */
package com.dranotix.mobile.feature.home.ui.model

import com.dranotix.mobile.core.ui.data.EventCardUiData

data class EventsUiData(
    val titleResId: Int,
    val events: List<EventCardUiData>
)
