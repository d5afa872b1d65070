package com.dranotix.prepurchase.data

/** Whether the page's artist or venue is a favourite of the user, as the page is told it. */
data class FavoriteState(val id: String, val isFavorite: Boolean)
