/*
 * Dagger module that gives the app one shared NavigationViewModel, built from the app config and
 * network monitor repositories, and one shared FavoritesSharedComponents, so every injection point
 * in a singleton component gets the same instances.
 */
package com.dranotix.android.shared.viewmodels.di

import com.dranotix.android.shared.config.AppConfigRepository
import com.dranotix.android.shared.domain.NetworkMonitorRepository
import com.dranotix.android.shared.viewmodels.FavoritesSharedComponents
import com.dranotix.android.shared.viewmodels.NavigationViewModel

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object SharedModule {

    @Provides
    @Singleton
    fun provideNavigationViewModel(
        appConfigRepository: AppConfigRepository,
        networkMonitorRepository: NetworkMonitorRepository
    ): NavigationViewModel {
        // Dagger supplies both repositories from other bindings.
        return NavigationViewModel(appConfigRepository, networkMonitorRepository)
    }
    @Provides
    @Singleton
    fun provideFavoritesSharedViewModel(): FavoritesSharedComponents{
        return FavoritesSharedComponents()
    }
}
