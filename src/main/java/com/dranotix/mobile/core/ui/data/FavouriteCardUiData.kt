/*
 * Groups one artist's name, optional image and event rows.
 */
package com.dranotix.mobile.core.ui.data

data class FavouriteCardUiData(val artistId: String, val artistName: String, val imageUrl: String?, val events: List<EventItemUiData>)
