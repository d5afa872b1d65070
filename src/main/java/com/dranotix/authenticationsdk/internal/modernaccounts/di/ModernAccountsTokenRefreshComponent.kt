/*
 * Declares a Dagger subcomponent that supplies the token refresh use case for one backend. The
 * builder binds that backend's ModernAccountsData, and the nested module creates the refresh
 * repository's Retrofit service.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefresh
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

/**
 * The token refresh graph of one backend, whose login settings are given through data().
 */
@Subcomponent(modules = [ModernAccountsTokenRefreshComponent.TokenRefreshModule::class])
internal interface ModernAccountsTokenRefreshComponent {

    fun tokenRefresh(): ModernAccountsTokenRefresh

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun data(data: ModernAccountsData): Builder

        fun build(): ModernAccountsTokenRefreshComponent
    }

    @Module
    interface TokenRefreshModule {
        @Module
        companion object {
            /**
             * Retrofit builds the Service from the interface's annotations. No provider for
             * Retrofit is declared here, so the instance comes from the parent graph.
             */
            @Provides
            internal fun providesRefreshRepository(retrofit: Retrofit): ModernAccountsTokenRefreshRepository.Service =
                retrofit.create(ModernAccountsTokenRefreshRepository.Service::class.java)
        }
    }
}
