/*
 * Builds the Koin wiring for two separate HTTP stacks inside the TMDiscoveryAPI scope. The
 * discovery stack runs requests through an ApiKeyInterceptor and a PrismicInterceptor and is aimed
 * at the discovery endpoint. The venue-info stack runs requests through an
 * MFXVenueInfoHostInterceptor and is aimed at the web endpoint. Each service interface is
 * generated by Retrofit from one of the two Retrofit instances. The string qualifiers are the only
 * thing that separates the two OkHttpClient bindings and the two Retrofit bindings.
 */
package com.dranotix.discoveryapi.di

import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.ApiKeyInterceptor
import com.dranotix.discoveryapi.ApiKeyProvider
import com.dranotix.discoveryapi.MFXVenueInfoHostInterceptor
import com.dranotix.discoveryapi.PrismicInterceptor
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import com.dranotix.discoveryapi.repository.DiscoveryCityService
import com.dranotix.discoveryapi.repository.DiscoveryClassificationService
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.repository.DiscoveryIDConversionService
import com.dranotix.discoveryapi.repository.DiscoveryVenueInfoService
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.promoted.PromotedAdLinkProvider
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * These names become Koin qualifiers. Because both stacks bind the same OkHttpClient and Retrofit
 * types, the name passed to get() decides which stack a definition receives.
 */
internal const val DISCOVERY = "discovery"
internal const val DISCOVERY_HTTP_CLIENT = "discoveryOkHttpClient"
internal const val DISCOVERY_RETROFIT = "discoveryRetrofit"

internal const val VENUE_INFO_RETROFIT = "venueInfoRetrofit"
internal const val VENUE_INFO_HTTP_INTERCEPTOR = "venueInfoOkHttpInterceptor"
internal const val VENUE_INFO_HTTP_CLIENT = "venueInfoOkHttpClient"

internal val networkModule = module {
    // Every definition lives in this scope, so each scoped value is created once per open
    // TMDiscoveryAPI scope instance. Resolving any of them needs that scope to be open.
    scope<TMDiscoveryAPI> {
        // Base classes for endpoint and such
        scoped { ApiEndPointProvider() }
        scoped { PromotedAdLinkProvider() }
        scoped { ApiUserAgentProvider() }

        // Key and interceptor
        scoped { ApiKeyProvider("") }

        // factory yields a new instance on each resolution. Only the scoped discovery client
        // resolves it, so in practice it is built once per scope.
        factory(named("prismic")) { PrismicInterceptor() }

        // The two unqualified get() calls are resolved by the types of the constructor parameters.
        // Each of those types needs exactly one unnamed binding that can be reached from this
        // scope.
        scoped(named(DISCOVERY)) {
            ApiKeyInterceptor(
                get(),
                get()
            )
        }

        scoped(named(VENUE_INFO_HTTP_INTERCEPTOR)) {
            MFXVenueInfoHostInterceptor(
                get(),
                get()
            )
        }

        // The client is scoped, so every discovery service shares one connection pool and one
        // interceptor chain.
        scoped(named(DISCOVERY_HTTP_CLIENT)) {
            provideOkHttpClient(
                get(named(DISCOVERY)),
                get(named("prismic"))
            )
        }

        scoped(named(VENUE_INFO_HTTP_CLIENT)) {
            provideVenueInfoOkHttpClient(
                get(named(VENUE_INFO_HTTP_INTERCEPTOR))
            )
        }

        // The unqualified get() resolves the scoped ApiEndPointProvider, which both Retrofit
        // definitions share.
        scoped(named(DISCOVERY_RETROFIT)) {
            provideDiscoveryRetrofit(
                get(named(DISCOVERY_HTTP_CLIENT)),
                get()
            )
        }

        scoped(named(VENUE_INFO_RETROFIT)) {
            provideVenueInfoRetrofit(
                get(named(VENUE_INFO_HTTP_CLIENT)),
                get()
            )
        }

        // Every service except venue info comes from the discovery Retrofit. Their calls therefore
        // share that base URL and pass through the key interceptor.
        scoped {
            get<Retrofit>(named(DISCOVERY_RETROFIT)).create(
                DiscoveryEventService::class.java
            )
        }
        scoped {
            get<Retrofit>(named(DISCOVERY_RETROFIT)).create(
                DiscoveryAttractionService::class.java
            )
        }
        scoped {
            get<Retrofit>(named(DISCOVERY_RETROFIT)).create(
                DiscoveryVenueService::class.java
            )
        }
        scoped {
            get<Retrofit>(named(DISCOVERY_RETROFIT)).create(
                DiscoveryIDConversionService::class.java
            )
        }
        // This is the only service built on the venue-info Retrofit. Its client carries the host
        // interceptor alone, without the key or Prismic interceptors.
        scoped {
            get<Retrofit>(named(VENUE_INFO_RETROFIT)).create(
                DiscoveryVenueInfoService::class.java
            )
        }

        scoped {
            get<Retrofit>(named(DISCOVERY_RETROFIT)).create(
                DiscoveryClassificationService::class.java
            )
        }

        scoped {
            get<Retrofit>(named(DISCOVERY_RETROFIT)).create(
                DiscoveryCityService::class.java
            )
        }

    }
}

//Main OkHttp Client
internal fun provideOkHttpClient(
    apiKeyInterceptor: ApiKeyInterceptor,
    prismicInterceptor: PrismicInterceptor
): OkHttpClient {

    val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    // OkHttp runs application interceptors in the order they were added. The key interceptor
    // therefore sees each request before the Prismic interceptor does.
    return OkHttpClient.Builder()
        .addInterceptor(apiKeyInterceptor)
        .addInterceptor(prismicInterceptor)
        .build()
}

private fun provideDiscoveryRetrofit(okHttpClient: OkHttpClient, apiEndPoint: ApiEndPointProvider): Retrofit {
    return Retrofit.Builder()
        .baseUrl("https://${apiEndPoint.getDiscoveryEndpoint()}/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

//Venue Info OkHttp Client
internal fun provideVenueInfoOkHttpClient(
    hostInterceptor: MFXVenueInfoHostInterceptor
): OkHttpClient {

    val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    return OkHttpClient.Builder()
        .addInterceptor(hostInterceptor)
        .build()
}

private fun provideVenueInfoRetrofit(@Named(VENUE_INFO_HTTP_CLIENT) okHttpClient: OkHttpClient, apiEndPoint: ApiEndPointProvider): Retrofit {
    return Retrofit.Builder()
        .baseUrl("https://${apiEndPoint.getWebEndpoint()}/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}


/**
 * The reified T lets the caller write provideService<Service>(retrofit), so the class object is
 * inferred from the type argument.
 */
private inline fun <reified T> provideService(retrofit: Retrofit): T = retrofit.create(T::class.java)
