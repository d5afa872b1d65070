/*
 * One Room database holds three tables, for events, attractions and favorites, each reached
 * through its own DAO accessor. ForYouDatabaseModule builds it as a singleton and provides these
 * DAOs to the data sources.
 */
package com.dranotix.mobile.foryou.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.attraction.local.ForYouAttractionsDao
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.ForYouEventsDao
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.data.userfavorite.local.ForYouFavoritesDao
import com.dranotix.mobile.foryou.util.DateConverter
import com.dranotix.mobile.foryou.util.ForYouAttractionConverter

/**
 * The For You cache: the user's favorites, favorite and similar attractions and the events of the
 * For You sections.
 */
@Database(
    entities = [ForYouEvent::class, ForYouAttraction::class, ForYouFavorite::class],
    version = 2,
    exportSchema = false
)
/**
 * Converters declared at database level apply to every entity and DAO here, so date and attraction
 * fields can be stored in columns.
 */
@TypeConverters(DateConverter::class, ForYouAttractionConverter::class)
abstract class ForYouDatabase : RoomDatabase() {

    abstract fun getForYouFavoritesDao(): ForYouFavoritesDao

    abstract fun getForYouAttractionsDao(): ForYouAttractionsDao

    abstract fun getForYouEventsDao(): ForYouEventsDao
}
