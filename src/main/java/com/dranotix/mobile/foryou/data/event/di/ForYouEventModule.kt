package com.dranotix.mobile.foryou.data.event.di

import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSourceImpl
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSource
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSourceImpl

import dagger.Binds
import dagger.Module

/**
 * Binds the local and remote sources of the For You events to their implementations.
 */
@Module
interface ForYouEventModule {
    @Binds
    fun bindEventLocalDataSource(dataSource: EventLocalDataSourceImpl): EventLocalDataSource

    @Binds
    fun bindEventRemoteDataSource(dataSource: EventRemoteDataSourceImpl): EventRemoteDataSource
}
