/*
 * Binds each repository interface to its implementation class, so Dagger hands out the
 * implementation wherever the interface is injected. @Binds methods need no body, which is why the
 * module stays abstract.
 */
package com.dranotix.mobile.fansell.di

import com.dranotix.mobile.fansell.data.repository.FanSellConfigRepository
import com.dranotix.mobile.fansell.data.repository.FanSellConfigRepositoryImpl
import com.dranotix.mobile.fansell.data.repository.FanSellerRepository
import com.dranotix.mobile.fansell.data.repository.FanSellerRepositoryImpl

import dagger.Binds
import dagger.Module

@Module
abstract class RepositoryModule {

    @Binds
    abstract fun provideFanSellerRepository(fanSellerRepositoryImpl: FanSellerRepositoryImpl): FanSellerRepository

    @Binds
    abstract fun provideFanSellConfigRepository(fanSellConfigRepositoryImpl: FanSellConfigRepositoryImpl): FanSellConfigRepository
}
