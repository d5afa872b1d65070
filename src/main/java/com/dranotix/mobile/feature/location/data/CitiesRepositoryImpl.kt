/*
 * Looks up cities for the location feature by reading the local database's city DAO on the
 * injected I/O dispatcher and turning each row into a domain City. Both methods follow the same
 * path: switch dispatcher, fetch rows, map fields. On any exception they print the stack trace and
 * return an empty list, so callers cannot tell a failure from no matches.
 */
package com.dranotix.mobile.feature.location.data

import com.dranotix.mobile.feature.location.data.local.LocationDatabase
import com.dranotix.mobile.feature.location.domain.model.City
import com.dranotix.mobile.feature.location.domain.repository.CitiesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class CitiesRepositoryImpl(
    private val locationDatabase: LocationDatabase,
    private val ioDispatcher: CoroutineDispatcher
) : CitiesRepository {

    override suspend fun searchCities(query: String): List<City> {
        return withContext(ioDispatcher) {
            try {
                val cityDao = locationDatabase.cityDao()
                // The row limit is passed to the DAO, so at most 30 cities come back.
                val cityEntities = cityDao
                    .searchCities(query, MAX_LIMIT_CITIES_SEARCH)
                    .map {
                        // The entity's city field becomes the model's name, and the other fields
                        // copy across as they are.
                        City(
                            id = it.id,
                            countryCode = it.countryCode,
                            name = it.city,
                            lat = it.lat,
                            lng = it.lng
                        )
                    }

                cityEntities
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }
    }

    override suspend fun getPopularCities(): List<City> {
        return withContext(ioDispatcher) {
            try {
                val cityDao = locationDatabase.cityDao()
                // The mapped list is shuffled after loading, so popular cities come back in a new
                // random order on each call.
                cityDao.getPopularCities()
                    .map {
                        City(
                            id = it.id,
                            countryCode = it.countryCode,
                            name = it.city,
                            lat = it.lat,
                            lng = it.lng
                        )
                    }
                    .shuffled()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }
    }

    companion object {
        const val MAX_LIMIT_CITIES_SEARCH = 30
    }
}
