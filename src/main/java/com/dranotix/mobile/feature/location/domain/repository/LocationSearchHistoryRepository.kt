/*
 * Suspending contract that lists every stored City and stores one more.
 */
package com.dranotix.mobile.feature.location.domain.repository

import com.dranotix.mobile.feature.location.domain.model.City

interface LocationSearchHistoryRepository {
    suspend fun getAll(): List<City>
    suspend fun save(city: City)
}
