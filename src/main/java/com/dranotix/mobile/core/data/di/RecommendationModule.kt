/*
 * Builds the networking chain for recommendations: one Moshi instance feeds two Retrofit clients
 * that differ only in base URL, and each client creates its own RecommendationApiService. The
 * @Named qualifiers keep these same-typed bindings apart, so each service is wired to its matching
 * client. The repository then receives both services, the application context and a dispatcher. No
 * provider here is scoped, so each injection builds fresh instances.
 */
package com.dranotix.mobile.core.data.di

import android.content.Context

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.mobile.core.data.RecommendationRepositoryImpl
import com.dranotix.mobile.core.data.remote.RecommendationApiService
import com.dranotix.mobile.core.domain.respository.RecommendationRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object RecommendationModule {

    /**
     * addLast puts the Kotlin reflection factory after any other adapter factories, so it only
     * handles types that no earlier factory claims.
     */
    @Provides
    fun provideMoshi(): Moshi = Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory())
        .build()

    @Provides
    @Named("ursa2Endpoint")
    fun provideUrsa2Retrofit(moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl("https://recs-v2.example")
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    @Provides
    @Named("ursaEndpoint")
    fun provideUrsaRetrofit(moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl("https://recs.example")
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    @Provides
    @Named("ursa2ApiService")
    fun provideUrsa2ApiService(@Named("ursa2Endpoint") retrofit: Retrofit): RecommendationApiService =
        retrofit.create(RecommendationApiService::class.java)

    @Provides
    @Named("ursaApiService")
    fun provideUrsaApiService(@Named("ursaEndpoint") retrofit: Retrofit): RecommendationApiService =
        retrofit.create(RecommendationApiService::class.java)

    /**
     * Both services share one type, so the compiler cannot catch a swap; the constructor takes
     * ursaApiService first and ursa2ApiService second.
     */
    @Provides
    fun provideRecommendationRepository(
        @ApplicationContext context: Context,
        @Named("ursaApiService") ursaApiService: RecommendationApiService,
        @Named("ursa2ApiService") ursa2ApiService: RecommendationApiService,
        ioDispatcher: CoroutineDispatcher,
    ): RecommendationRepository =
        RecommendationRepositoryImpl(context, ursaApiService, ursa2ApiService, ioDispatcher)

}
