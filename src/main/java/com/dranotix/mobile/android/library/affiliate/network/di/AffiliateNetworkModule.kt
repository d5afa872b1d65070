/*
 * Builds the network graph for affiliate calls. A MarketConfig feeds an AffiliateInterceptor on a
 * dedicated OkHttp client, that client backs a Retrofit instance with Gson conversion, and
 * Retrofit creates the AffiliateService. The client and the Retrofit instance are qualified with
 * NAME, so consumers must ask for them by that name.
 */
package com.dranotix.mobile.android.library.affiliate.network.di

import com.dranotix.mobile.android.library.affiliate.network.AffiliateInterceptor
import com.dranotix.mobile.android.library.affiliate.network.AffiliateService
import com.dranotix.mobile.android.library.affiliate.network.MarketConfig
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal class AffiliateNetworkModule {
    companion object {
        const val NAME = "AffiliateNetworkModule"
    }

    @Provides
    fun providesMarketConfig() = MarketConfig()

    @Provides
    @Named(NAME)
    fun providesOkHttp(marketConfig: MarketConfig): OkHttpClient {
        val accessTokenInterceptor = AffiliateInterceptor(marketConfig)
        return OkHttpClient.Builder()
            .addInterceptor(accessTokenInterceptor)
            .followRedirects(false)
            .build()
    }

    @Provides
    @Named(NAME)
    fun providesRetrofit(@Named(NAME) okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://placeholder.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

    @Provides
    fun providesAffiliateService(@Named(NAME) retrofit: Retrofit): AffiliateService =
        retrofit.create(AffiliateService::class.java)
}
