package com.dranotix.mobile.feature.location.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

import com.dranotix.mobile.feature.location.data.local.dao.CityDao

import unnamed.CityEntity

/**
 * Room database of the cities that the location search offers. It ships prefilled as the asset
 * databases/location.db.
 */
@Database(entities = [CityEntity::class], version = 1, exportSchema = false)
abstract class LocationDatabase : RoomDatabase() {

    /**
     * Provides the city searches
     */
    abstract fun cityDao(): CityDao
}
