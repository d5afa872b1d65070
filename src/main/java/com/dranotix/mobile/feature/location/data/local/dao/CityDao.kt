package com.dranotix.mobile.feature.location.data.local.dao

import androidx.room.Dao
import androidx.room.Query

import unnamed.CityEntity

@Dao
interface CityDao {
    /**
     * Cities whose name starts with the query, most populous first, at most limit rows.
     */
    @Query("SELECT * FROM cities WHERE city LIKE :query || '%' ORDER BY population DESC LIMIT :limit")
    suspend fun searchCities(query: String, limit: Int): List<CityEntity>

    /**
     * The cities marked popular.
     */
    @Query("SELECT * FROM cities WHERE popular = 1")
    suspend fun getPopularCities(): List<CityEntity>
}
