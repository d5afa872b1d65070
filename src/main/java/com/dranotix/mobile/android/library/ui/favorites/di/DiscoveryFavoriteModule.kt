/*
 * Supplies Dagger with one shared favorites database, obtained from its getInstance factory, and
 * hands out the attraction and venue DAOs taken from it. The DAO providers are unscoped, so each
 * injection calls the accessor again, but every call reaches the same singleton database.
 */
package com.dranotix.mobile.android.library.ui.favorites.di

import android.content.Context

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionDao
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteDatabase
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueDao

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class DiscoveryFavoriteModule {

    /**
     * Singleton scope gives the whole component one database, and the application context keeps it
     * from being bound to an activity's lifetime.
     */
    @Provides
    @Singleton
    fun provideDiscoveryFavoriteDatabase(@ApplicationContext appContext: Context): DiscoveryFavoriteDatabase {
        return DiscoveryFavoriteDatabase.getInstance(appContext)
    }

    @Provides
    fun provideDiscoveryAttractionDao(discoveryFavoriteDatabase: DiscoveryFavoriteDatabase): DiscoveryAttractionDao {
        return discoveryFavoriteDatabase.discoveryAttractionDao()
    }

    @Provides
    fun provideDiscoveryVenueDao(discoveryFavoriteDatabase: DiscoveryFavoriteDatabase): DiscoveryVenueDao {
        return discoveryFavoriteDatabase.discoveryVenueDao()
    }
}
