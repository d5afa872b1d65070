package com.dranotix.mobile.android.library.tracking.ual.favorites

import com.dranotix.prepurchase.data.Location

/**
 * Calls from the favourites web page (through FavoritesWebviewJsInterface) and the location
 * result that the screen hands back to the page.
 */
interface FavoritesWebviewListener {
    fun goToDiscovery(jsonString: String, discoveryIDType: String)

    fun goToFavoritesSearch()

    fun goToSignInOrSignUp()

    fun goToGetCurrentLocation(data: String)

    fun didUpdateCurrentLocation(location: Location)

    fun favoritesFinishLoading(jsonString: String)

    fun didPerformAction(map: Map<String, *>)
}
