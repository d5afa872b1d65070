package com.dranotix.mobile.core.data.di

import android.content.Context

import androidx.room.Room

import com.dranotix.mobile.core.data.local.BrowsingHistoryDatabase
import com.dranotix.mobile.core.data.local.dao.BrowsingHistoryDao
import com.dranotix.mobile.core.data.repository.BrowsingHistoryRepositoryImpl
import com.dranotix.mobile.core.domain.repository.BrowsingHistoryRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

/**
 * Hilt dependency injection module for providing browsing history database dependencies
 * Provides the Room database as a singleton, plus its DAO and repository
 */
@Module
object BrowsingDatabaseModule {

    /**
     * Provides the browsing history database instance
     * @param context Application context for database operations
     */
    @Provides
    @Singleton
    fun provideBrowsingDatabase(
        @ApplicationContext context: Context
    ): BrowsingHistoryDatabase {
        // Scoped @Singleton so the app shares one Room instance. "browsing_database" is the file
        // name on disk, so renaming it starts from an empty database.
        return Room.databaseBuilder(
            context,
            BrowsingHistoryDatabase::class.java,
            "browsing_database"
        ).build()
    }

    /**
     * Provides the browsing history DAO instance
     * @param db BrowsingHistoryDatabase instance to get DAO from
     */
    @Provides
    fun provideBrowsingHistoryDao(
        db: BrowsingHistoryDatabase,
    ): BrowsingHistoryDao {
        // Not scoped: each request asks the singleton database for its DAO.
        return db.browsingHistoryDao()
    }

    /**
     * Provides the browsing history repository implementation
     * @param dao BrowsingHistoryDao instance for database operations
     */
    @Provides
    fun provideBrowsingHistoryRepository(
        dao: BrowsingHistoryDao,
    ): BrowsingHistoryRepository {
        // Unscoped, so each injection gets a new repository, all backed by the same database.
        return BrowsingHistoryRepositoryImpl(dao)
    }
}
