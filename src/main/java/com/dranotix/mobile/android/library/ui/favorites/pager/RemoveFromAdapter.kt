/*
 * Removes the given entity from the fragment's pager adapter; when favoritesPagerAdapter is null,
 * nothing happens.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity

internal suspend fun FavoritesPagerFragment.removeFromAdapter(discoveryEntity: DiscoveryAbstractEntity) {
    favoritesPagerAdapter?.removeEntity(discoveryEntity)
}
