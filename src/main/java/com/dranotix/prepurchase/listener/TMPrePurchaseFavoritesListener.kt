package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity

/**
 * Answers and changes whether an artist or venue is one of the fan's favourites. The callbacks
 * report whether the change was made.
 */
interface TMPrePurchaseFavoritesListener {
    fun isAbstractEntityInFavorites(event: DiscoveryAbstractEntity): Boolean

    fun onAbstractEntityAddedInFavorites(event: DiscoveryAbstractEntity, didAdd: (Boolean) -> Unit)

    fun onAbstractEntityRemovedFromFavorites(event: DiscoveryAbstractEntity, didRemove: (Boolean) -> Unit)
}
