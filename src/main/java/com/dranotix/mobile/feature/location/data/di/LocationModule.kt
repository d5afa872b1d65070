/*
 * Dagger module that wires the location feature's repositories. Search history sits on DataStore,
 * cities on a Room database seeded from a bundled asset, and market data combines the cities
 * repository with a Retrofit service. The service comes from a named Retrofit built with the
 * shared Moshi, so the chain runs Moshi to Retrofit to service to market repository. Only the
 * database is a singleton; @Reusable repositories may be cached but can be created more than once.
 */
package com.dranotix.mobile.feature.location.data.di

import android.content.Context

import androidx.room.Room

import com.squareup.moshi.Moshi
import com.dranotix.mobile.feature.location.data.CitiesRepositoryImpl
import com.dranotix.mobile.feature.location.data.LocationMarketRepositoryImpl
import com.dranotix.mobile.feature.location.data.LocationSearchHistoryRepositoryImpl
import com.dranotix.mobile.feature.location.data.local.LocationDatabase
import com.dranotix.mobile.feature.location.data.remote.LocationMarketApiService
import com.dranotix.mobile.feature.location.domain.repository.CitiesRepository
import com.dranotix.mobile.feature.location.domain.repository.LocationMarketRepository
import com.dranotix.mobile.feature.location.domain.repository.LocationSearchHistoryRepository

import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class LocationModule {

    /**
     * Takes the application context so the repository never holds an Activity.
     */
    @Provides
    @Reusable
    fun provideLocationSearchHistoryRepository(
        @ApplicationContext context: Context,
        moshi: Moshi,
    ): LocationSearchHistoryRepository {
        return LocationSearchHistoryRepositoryImpl(context, moshi)
    }

    @Provides
    @Reusable
    fun provideCitiesRepository(
        locationDatabase: LocationDatabase,
        ioDispatcher: CoroutineDispatcher,
    ): CitiesRepository {
        return CitiesRepositoryImpl(locationDatabase, ioDispatcher)
    }

    @Provides
    @Reusable
    fun provideLocationMarketRepository(
        @ApplicationContext context: Context,
        citiesRepository: CitiesRepository,
        locationMarketApiService: LocationMarketApiService,
        ioDispatcher: CoroutineDispatcher,
    ): LocationMarketRepository {
        // Arguments follow the constructor's order, not this provider's parameter order.
        return LocationMarketRepositoryImpl(
            context,
            locationMarketApiService,
            citiesRepository,
            ioDispatcher
        )
    }

    /**
     * Copies the asset database on first creation. On a version change with no migration, tables
     * are dropped and rebuilt, so stored data is lost.
     */
    @Provides
    @Singleton
    fun provideLocationDatabase(
        @ApplicationContext context: Context
    ) = Room.databaseBuilder(
        context,
        LocationDatabase::class.java,
        "location.db"
    ).createFromAsset("databases/location.db").fallbackToDestructiveMigration(true).build()

    /**
     * The name keeps this Retrofit apart from other Retrofit bindings. It is unscoped, so each
     * injection builds a new instance, and the base URL must end with a slash or Retrofit rejects
     * it.
     */
    @Named("locationRetrofit")
    @Provides
    fun provideLocationRetrofit(moshi: Moshi): Retrofit {
        return Retrofit.Builder().baseUrl("https://www.eventshop.example/api/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }


    /**
     * Asks for the named Retrofit explicitly so it gets the location base URL and Moshi converter.
     */
    @Provides
    fun provideLocationService(
        @Named("locationRetrofit") retrofit: Retrofit
    ): LocationMarketApiService {
        return retrofit.create(LocationMarketApiService::class.java)
    }


}
