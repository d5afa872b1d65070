package com.dranotix.mobile.core.data.local

import androidx.room.RoomDatabase

import com.dranotix.mobile.core.data.local.dao.BrowsingHistoryDao

/**
 * Room database for storing browsing history
 */
abstract class BrowsingHistoryDatabase : RoomDatabase() {
    
    /**
     * Provides access to browsing history data operations
     * @return BrowsingHistoryDao instance for database operations
     */
    abstract fun browsingHistoryDao(): BrowsingHistoryDao
}
