/*
 * Removes the given entity from the adapter, doing nothing when either the entity or the adapter
 * is null.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity

suspend fun FavoritesPagerFragment.removeFavoriteEntity(discoveryEntity: DiscoveryAbstractEntity?) {
    discoveryEntity ?: return
    favoritesPagerAdapter?.removeEntity(discoveryEntity)
}
