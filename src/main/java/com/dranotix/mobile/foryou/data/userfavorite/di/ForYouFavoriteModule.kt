/*
 * Dagger module that tells the graph which class to supply when the local or remote favorite
 * source interface is injected. A @Binds method has no body: Dagger treats its parameter type as
 * the provider for its return type.
 */
package com.dranotix.mobile.foryou.data.userfavorite.di

import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSourceImpl
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSource
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSourceImpl

import dagger.Binds
import dagger.Module

/**
 * Binds the local and remote sources of the user's favorites to their implementations.
 */
@Module
interface ForYouFavoriteModule {
    @Binds
    fun bindUserFavoriteLocalDataSource(dataSource: UserFavoriteLocalDataSourceImpl): UserFavoriteLocalDataSource

    @Binds
    fun bindUserFavoriteRemoteDataSource(dataSource: UserFavoriteRemoteDataSourceImpl): UserFavoriteRemoteDataSource
}
