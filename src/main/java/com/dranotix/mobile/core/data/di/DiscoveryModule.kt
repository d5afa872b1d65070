package com.dranotix.mobile.core.data.di

import com.dranotix.mobile.core.data.DiscoveryEventRepositoryImpl
import com.dranotix.mobile.core.data.DiscoveryVenueRepositoryImpl
import com.dranotix.mobile.core.domain.respository.DiscoveryEventRepository
import com.dranotix.mobile.core.domain.respository.DiscoveryVenueRepository

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Hilt dependency injection module for the Discovery feature.
 * 
 * This module provides the dependencies required for the discovery functionality,
 * including repository implementations for venues and events.
 */
@Module
object DiscoveryModule {
    
    /**
     * Provides the DiscoveryVenueRepository implementation.
     * 
     * @param ioDispatcher Coroutine dispatcher for background operations
     * @return DiscoveryVenueRepository implementation
     */
    @Provides
    fun provideDiscoveryVenueRepository(
        ioDispatcher: CoroutineDispatcher
    ): DiscoveryVenueRepository {
        // Unscoped: every injection point gets its own repository, built with whichever
        // CoroutineDispatcher the graph binds without a qualifier.
        return DiscoveryVenueRepositoryImpl(ioDispatcher)
    }
    
    /**
     * Provides the DiscoveryEventRepository implementation.
     * 
     * @param ioDispatcher Coroutine dispatcher for background operations
     * @return DiscoveryEventRepository implementation
     */
    @Provides
    fun provideDiscoveryEventRepository(
        ioDispatcher: CoroutineDispatcher
    ): DiscoveryEventRepository {
        // Same pattern as the venue repository, so any state kept inside is not shared between
        // consumers.
        return DiscoveryEventRepositoryImpl(ioDispatcher)
    }
}
