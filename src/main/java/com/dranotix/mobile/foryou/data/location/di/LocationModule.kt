package com.dranotix.mobile.foryou.data.location.di

import com.dranotix.mobile.foryou.data.location.local.UserLocationLocalDataSource
import com.dranotix.mobile.foryou.data.location.local.UserLocationLocalDataSourceImpl

import dagger.Binds
import dagger.Module

/**
 * Binds the source of the user location stored for the For You page to its implementation.
 */
@Module
interface LocationModule {
    @Binds
    fun bindUserLocationLocalDataSource(dataSource: UserLocationLocalDataSourceImpl): UserLocationLocalDataSource
}
