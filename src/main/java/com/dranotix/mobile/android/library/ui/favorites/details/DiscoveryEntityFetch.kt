/*
 * Resolves an id to a discovery entity for the view model: it fetches an attraction when the flag
 * is set and a venue otherwise.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity

private suspend fun FavoritesEntitiesWithEventsViewModel.discoveryEntity(
    isDiscoveryAttraction: Boolean,
    id: String,
): DiscoveryAbstractEntity? {

    return if(isDiscoveryAttraction){
        getAttraction(id)
    }else{
        getVenue(id)
    }
}
