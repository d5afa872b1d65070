package com.dranotix.mobile.foryou.data.favorites.di

import com.dranotix.mobile.foryou.data.favorites.local.UserFavoritesLocalDataSource
import com.dranotix.mobile.foryou.data.favorites.local.UserFavoritesLocalDataSourceImpl

import dagger.Binds
import dagger.Module

/**
 * Binds the source of the stored favorite count to its implementation.
 */
@Module
interface FavoritesModule {
    @Binds
    fun bindUserFavoritesLocalDataSource(dataSource: UserFavoritesLocalDataSourceImpl): UserFavoritesLocalDataSource
}
