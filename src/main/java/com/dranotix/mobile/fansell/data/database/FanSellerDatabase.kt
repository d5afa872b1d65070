package com.dranotix.mobile.fansell.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent

/**
 * Room database of the fan seller's cached events (the table event_table).
 */
@Database(entities = [FanSellerEvent::class], version = 1, exportSchema = false)
abstract class FanSellerDatabase : RoomDatabase() {

    /**
     * Provides access to the cached fan seller events
     * @return FanSellerEventDao instance for database operations
     */
    abstract fun fanSellerEventDao(): FanSellerEventDao
}
