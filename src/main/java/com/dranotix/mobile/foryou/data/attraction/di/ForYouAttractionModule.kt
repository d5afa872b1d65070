/*
 * A Dagger interface module. Each @Binds method lets code that asks for an attraction data-source
 * interface receive the matching Impl, which Dagger builds through its @Inject constructor.
 */
package com.dranotix.mobile.foryou.data.attraction.di

import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource
import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSourceImpl
import com.dranotix.mobile.foryou.data.attraction.remote.AttractionRemoteDataSource
import com.dranotix.mobile.foryou.data.attraction.remote.AttractionRemoteDataSourceImpl

import dagger.Binds
import dagger.Module

/**
 * Binds the local and remote sources of the For You attractions to their implementations.
 */
@Module
interface ForYouAttractionModule {
    /**
     * AttractionLocalDataSourceImpl needs only ForYouAttractionsDao, which ForYouDatabaseModule
     * provides.
     */
    @Binds
    fun bindAttractionLocalDataSource(dataSource: AttractionLocalDataSourceImpl): AttractionLocalDataSource

    @Binds
    fun bindAttractionRemoteDataSource(dataSource: AttractionRemoteDataSourceImpl): AttractionRemoteDataSource
}
