/*
 * Dagger module binding FavoritesManagementRepository to FavoritesManagementRepositoryImpl, so
 * injecting the interface supplies the implementation.
 */
package com.dranotix.mobile.android.library.ui.favorites.management.repository

import dagger.Binds
import dagger.Module

@Module
interface FavoritesManagementRepositoryModule {

    @Binds
    fun provideFavoritesRepositoryImpl(repository: FavoritesManagementRepositoryImpl): FavoritesManagementRepository
}
