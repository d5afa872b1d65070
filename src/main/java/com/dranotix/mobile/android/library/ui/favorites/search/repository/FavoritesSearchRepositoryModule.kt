/*
 * Dagger module that binds the favorites search interface to its implementation; @Reusable lets
 * Dagger cache and share the instance without guaranteeing a single one.
 */
package com.dranotix.mobile.android.library.ui.favorites.search.repository

import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
object FavoritesSearchRepositoryModule {

    @Provides
    @Reusable
    fun provideFavoritesRepository(): FavoritesSearchRepository {
        return FavoritesSearchRepositoryImpl()
    }
}
