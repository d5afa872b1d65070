/*
 * Binds NetworkMonitorRepository to NetworkMonitorRepositoryImpl as a singleton, built from the
 * application context and an injected coroutine scope.
 */
package com.dranotix.android.shared.di

import android.content.Context
import com.dranotix.android.shared.data.NetworkMonitorRepositoryImpl
import com.dranotix.android.shared.domain.NetworkMonitorRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
object SharedRepositoryModule {
    @Provides
    @Singleton
    fun provideNetworkMonitorRepository(
        @ApplicationContext context: Context,
        scope: CoroutineScope
    ): NetworkMonitorRepository =
        NetworkMonitorRepositoryImpl(context = context, scope = scope)
}
