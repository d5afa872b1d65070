/*
 * Suspending contract that returns popular cities or cities matching a query, as City lists.
 */
package com.dranotix.mobile.feature.location.domain.repository

import com.dranotix.mobile.feature.location.domain.model.City

interface CitiesRepository {
    suspend fun getPopularCities(): List<City>
    suspend fun searchCities(query: String): List<City>
}
