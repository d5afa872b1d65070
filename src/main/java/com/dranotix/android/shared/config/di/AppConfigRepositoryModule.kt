/*
 * Hilt module in the singleton component that binds AppConfigRepository to
 * AppConfigRepositoryImpl. Injecting the interface gives that implementation, built through its
 * @Inject constructor.
 */
package com.dranotix.android.shared.config.di

import com.dranotix.android.shared.config.AppConfigRepository
import com.dranotix.android.shared.config.AppConfigRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AppConfigRepositoryModule {
    @Binds
    abstract fun provideAppConfigRepository(impl: AppConfigRepositoryImpl): AppConfigRepository
}
