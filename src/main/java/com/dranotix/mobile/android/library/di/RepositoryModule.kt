/*
 * Hilt module in the singleton component that binds four repository interfaces to concrete
 * implementations. It builds them from the application context, the injected AmeliaChatHelper and
 * the CoroutineDispatcher provided by CoroutineDispatcherModule. Every provider is @Reusable, so
 * Dagger may hand back a cached instance rather than building one per injection, but sharing one
 * instance is not guaranteed.
 */
package com.dranotix.mobile.android.library.di

import android.content.Context
import com.dranotix.android.shared.data.AnalyticRepositoryImpl
import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.data.LocationRepositoryImpl
import com.dranotix.mobile.android.library.data.MarketChangeRepositoryImpl
import com.dranotix.mobile.android.library.data.NotificationRepositoryImpl
import com.dranotix.mobile.android.library.domain.NotificationRepository
import com.dranotix.mobile.core.domain.respository.LocationRepository
import com.dranotix.mobile.core.domain.respository.MarketChangeRepository
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    @Reusable
    @Provides
    fun provideLocationRepository(
        @ApplicationContext context: Context,
        dispatcher: CoroutineDispatcher,
        ameliaChatHelper: AmeliaChatHelper
    ): LocationRepository {
        // The constructor takes the helper before the dispatcher, unlike the provider's parameter
        // order.
        return LocationRepositoryImpl(context, ameliaChatHelper, dispatcher)
    }

    @Reusable
    @Provides
    fun provideMarketChangeRepository(
        ameliaChatHelper: AmeliaChatHelper
    ): MarketChangeRepository {
        return MarketChangeRepositoryImpl(ameliaChatHelper)
    }

    @Reusable
    @Provides
    fun provideNotificationRepository(
        @ApplicationContext context: Context
    ): NotificationRepository {
        // Only the application context is passed, so the repository holds no reference to any
        // single screen.
        return NotificationRepositoryImpl(context)
    }

    @Reusable
    @Provides
    fun provideAnalyticRepository(): AnalyticRepository {
        // This one needs no other binding to be built.
        return AnalyticRepositoryImpl()
    }
}
