/*
 * Binds the favorites domain interfaces to their concrete classes, so consumers inject
 * FavoritesManagementRepository, DiscoveryService or ContentFromFavoritesRepository without naming
 * an implementation. These @Binds methods have no body, so Dagger must be able to build each
 * implementation type itself.
 */
package com.dranotix.mobile.android.library.ui.favorites.di

import com.dranotix.android.shared.domain.ContentFromFavoritesRepository
import com.dranotix.mobile.android.library.ui.favorites.data.ContentFromFavoritesRepositoryImpl
import com.dranotix.mobile.android.library.ui.favorites.data.FavoritesManagementRepositoryImpl
import com.dranotix.mobile.android.library.ui.favorites.data.remote.DiscoveryService
import com.dranotix.mobile.android.library.ui.favorites.data.remote.DiscoveryServiceImpl
import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository

import dagger.Binds
import dagger.Module

@Module
interface FavoritesRepositoryModule {
    @Binds
    fun provideFavoritesRepositoryImpl(repository: FavoritesManagementRepositoryImpl): FavoritesManagementRepository

    @Binds
    fun provideDiscoveryServiceImpl(service: DiscoveryServiceImpl): DiscoveryService

    /**
     * The method name mentions events, but it binds the content-from-favorites repository
     * interface from the shared domain package.
     */
    @Binds
    fun provideEventsFromFavoritesRepositoryImpl(repository: ContentFromFavoritesRepositoryImpl): ContentFromFavoritesRepository
}
