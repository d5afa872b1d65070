/*
 * Gives the singleton component a DomainMapper; the @Singleton scope makes Dagger build it once
 * and reuse that instance.
 */
package com.dranotix.mobile.android.library.amelia.di

import com.dranotix.mobile.android.library.amelia.cookie.DomainMapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DomainModule {

    @Provides
    @Singleton
    fun provideDomainMapper(): DomainMapper = DomainMapper()
}
