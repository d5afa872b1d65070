/*
 * Holds the favourite events section's title string resource id and its favourite cards.
 */
package com.dranotix.mobile.feature.home.ui.model

import com.dranotix.mobile.core.ui.data.FavouriteCardUiData

data class FavoriteEventsUiData(
    val titleResId: Int,
    val events: List<FavouriteCardUiData>
)
