/*
 * Declares a paged keyword search for favorites over attractions, venues, and both combined, with
 * each call suspending and returning discovery entities.
 */
package com.dranotix.mobile.android.library.ui.favorites.search.repository

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity

interface FavoritesSearchRepository {
    suspend fun getMergedResults(query: String, currentPage: Int): List<DiscoveryAbstractEntity>
    suspend fun getAttractions(query: String, currentPage: Int): List<DiscoveryAbstractEntity>
    suspend fun getVenues(query: String, currentPage: Int): List<DiscoveryAbstractEntity>
}
