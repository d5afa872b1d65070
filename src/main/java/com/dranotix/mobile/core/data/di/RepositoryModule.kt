package com.dranotix.mobile.core.data.di

import android.content.Context

import com.squareup.moshi.Moshi
import com.dranotix.mobile.core.data.AuthenticationRepositoryImpl
import com.dranotix.mobile.core.data.CategoriesRepositoryImpl
import com.dranotix.mobile.core.domain.respository.AuthenticationRepository
import com.dranotix.mobile.core.domain.respository.CategoriesRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module for the repositories that need no dispatcher: sign-in state and the home categories
 * read from the raw resource.
 */
@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    @Provides
    fun provideAuthenticationRepository(): AuthenticationRepository = AuthenticationRepositoryImpl()

    @Provides
    fun provideDiscoveryVenueRepository(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): CategoriesRepository = CategoriesRepositoryImpl(context, moshi)
}
