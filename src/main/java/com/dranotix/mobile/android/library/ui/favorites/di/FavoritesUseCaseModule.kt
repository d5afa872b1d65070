/*
 * Builds one ClearAllFavoritesUseCase per component from the favorites repository and a
 * CoroutineScope that another module in the graph must provide.
 */
package com.dranotix.mobile.android.library.ui.favorites.di

import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.ClearAllFavoritesUseCase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

@Module
internal object FavoritesUseCaseModule {

    /**
     * Because of singleton scope, every injection point gets the same use case and so the same
     * scope instance.
     */
    @Provides
    @Singleton
    fun provideClearAllFavoritesUseCase(
        repository: FavoritesManagementRepository,
        scope: CoroutineScope
    ): ClearAllFavoritesUseCase {
        return ClearAllFavoritesUseCase(
            repository,
            scope
        )
    }
}
