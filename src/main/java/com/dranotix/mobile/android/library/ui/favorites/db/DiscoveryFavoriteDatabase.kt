/*
 * Declares the Room database that holds favorite attractions, favorite venues and upcoming country
 * event counts, and hands out one shared instance of it. Callers go through getInstance and then
 * ask that instance for either DAO.
 */
package com.dranotix.mobile.android.library.ui.favorites.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [DiscoveryAttractionEntity::class, DiscoveryVenueEntity::class, UpcomingCountryEventCount::class],
    version = 8,
    exportSchema = false
)
@TypeConverters(StringListConverter::class)
abstract class DiscoveryFavoriteDatabase : RoomDatabase() {
    abstract fun discoveryAttractionDao(): DiscoveryAttractionDao
    abstract fun discoveryVenueDao(): DiscoveryVenueDao

    companion object {

        private val stringListConverter = StringListConverter()

        @Volatile
        private var INSTANCE: DiscoveryFavoriteDatabase? = null

        fun getInstance(context: Context): DiscoveryFavoriteDatabase {
            // Locking on the companion means two threads racing on first use build only one
            // database, and @Volatile makes the stored instance visible to later readers.
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    // When the version changes without a migration, Room drops and recreates every
                    // table, so stored favorites are lost.
                    instance = Room.databaseBuilder(
                        context,
                        DiscoveryFavoriteDatabase::class.java,
                        "DiscoveryFavorite_Database"
                    )
                        .addTypeConverter(stringListConverter)
                        .fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
