package com.dranotix.mobile.foryou.data.market.di

import com.dranotix.mobile.foryou.data.market.local.UserMarketLocalDataSource
import com.dranotix.mobile.foryou.data.market.local.UserMarketLocalDataSourceImpl

import dagger.Binds
import dagger.Module

/**
 * Binds the source of the market stored for the For You page to its implementation.
 */
@Module
interface MarketModule {
    @Binds
    fun bindUserMarketLocalDataSource(dataSource: UserMarketLocalDataSourceImpl): UserMarketLocalDataSource
}
