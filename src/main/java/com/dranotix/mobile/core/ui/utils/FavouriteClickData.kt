/*
 * Identifies the item behind a favourite click; isVenue defaults to false.
 */
package com.dranotix.mobile.core.ui.utils

data class FavouriteClickData(val itemId: String, val itemName: String, val isVenue: Boolean = false)
