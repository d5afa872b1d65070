package com.dranotix.android.shared.config.di

import com.dranotix.android.shared.config.AppConfigRepository
import com.dranotix.android.shared.config.AppConfigRepositoryImpl

import dagger.Binds
import dagger.Module

@Module
abstract class AppConfigRepositoryModule {
    @Binds
    abstract fun provideAppConfigRepository(impl: AppConfigRepositoryImpl): AppConfigRepository
}
