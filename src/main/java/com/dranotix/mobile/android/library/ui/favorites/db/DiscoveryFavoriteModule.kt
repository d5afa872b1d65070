/*
 * Supplies the favorites persistence layer through Dagger: one database built from the application
 * context, and the attraction and venue DAOs taken from it.
 */
package com.dranotix.mobile.android.library.ui.favorites.db

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

/**
 * Module which provides dependencies to persistence layer.
 */
@Module
class DiscoveryFavoriteModule {

    /**
     * Singleton scope means both DAO providers below draw from the same database instance within
     * the component.
     */
    @Provides
    @Singleton
    fun provideDiscoveryFavoriteDatabase(@ApplicationContext appContext: Context): DiscoveryFavoriteDatabase =
            DiscoveryFavoriteDatabase.getInstance(appContext)

    /**
     * Unscoped, so every injection asks the database for its DAO again.
     */
    @Provides
    fun provideDiscoveryAttractionDao(discoveryFavoriteDatabase: DiscoveryFavoriteDatabase): DiscoveryAttractionDao =
            discoveryFavoriteDatabase.discoveryAttractionDao()

    @Provides
    fun provideDiscoveryVenueDao(discoveryFavoriteDatabase: DiscoveryFavoriteDatabase): DiscoveryVenueDao =
            discoveryFavoriteDatabase.discoveryVenueDao()
}
