package com.dranotix.authenticationsdk.internal.newarchitecture.network

import android.content.Context

import com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator
import com.dranotix.authenticationsdk.internal.configuration.mappers.HostHeaderMapper
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.android.Android
import kotlinx.serialization.json.Json

import org.koin.core.annotation.Factory
import org.koin.core.annotation.Named
import org.koin.core.annotation.Provided
import org.koin.core.annotation.Single
import org.koin.core.annotation.Module

/**
 * Koin module for HTTP client setup.
 *
 * Provides the JSON serializer, the HTTP client engine, the URL and host header mappers,
 * the authentication repository and the authenticated and unauthenticated HTTP clients.
 * The [AuthNetworkConfig] is expected to be provided from outside this module.
 */
@Module
internal class CoreAuthenticationNetworkModule {

    @Single
    fun provideJson(): Json = Json {
        // Response fields the backend sends but the Kotlin models don't declare are skipped
        // instead of failing decoding.
        ignoreUnknownKeys = true
        // Null properties are left out when encoding, and absent fields decode as null for
        // nullable properties without defaults.
        explicitNulls = false
    }

    /**
     * One engine is shared by every HttpClient built below; both client providers are factories
     * and build a new client on each injection.
     */
    @Single
    fun provideHttpClientEngine(): HttpClientEngine = Android.create()

    /**
     * Stateless mappers are held as singletons and shared by the authenticated and unauthenticated
     * clients.
     */
    @Single
    internal fun provideUrlMapper(): UrlMapper = UrlMapper()

    @Single
    internal fun provideHostHeaderMapper(): HostHeaderMapper = HostHeaderMapper()

    /**
     * Provides the authentication repository for token management.
     *
     * @param context Application context for SharedPreferences access
     * @return AuthRepository instance for token persistence
     */
    @Single
    internal fun provideAuthRepository(context: Context): AuthRepository =
        AuthRepository.AuthRepositoryImpl(
            context,
            "ModernAccountsAuthPreferencesTMAuthenticationSDK",
            "ModernAccountsAuthSharedPreferencesTMAuthenticationSDK",
        )

    /**
     * Provides a configured HTTP client with authentication and server selection support.
     *
     * This factory function creates a new HTTP client for each injection.
     * The client composes the standard authentication headers built by
     * [buildAuthenticationHeaders] from the [AuthRepository], the API key, the app name
     * and the [UniqueIdGenerator].
     */
    @Factory
    internal fun provideHttpClient(
        engine: HttpClientEngine,
        json: Json,
        authRepository: AuthRepository,
        uniqueIdGenerator: UniqueIdGenerator,
        @Provided config: AuthNetworkConfig,
        urlMapper: UrlMapper,
        hostHeaderMapper: HostHeaderMapper,
    ): HttpClient = buildHttpClient(engine, json, config, urlMapper, hostHeaderMapper) { hostHeader ->
        buildAuthenticationHeaders(
            authRepository,
            hostHeader,
            config.apiKey,
            config.appName,
            uniqueIdGenerator,
        )
    }

    /**
     * Provides a pre-login HTTP client that uses the base headers built by
     * [buildUnauthenticatedExchangeBaseHeaders] instead of the authentication headers
     * used by [provideHttpClient].
     */
    @Factory
    @Named(UNAUTHENTICATED_CLIENT)
    internal fun provideUnauthenticatedHttpClient(
        engine: HttpClientEngine,
        json: Json,
        uniqueIdGenerator: UniqueIdGenerator,
        @Provided config: AuthNetworkConfig,
        urlMapper: UrlMapper,
        hostHeaderMapper: HostHeaderMapper,
    ): HttpClient = buildHttpClient(engine, json, config, urlMapper, hostHeaderMapper) {
            // This header builder takes no AuthRepository, so this client needs no stored token to
            // send requests.
            hostHeader,
        ->
        buildUnauthenticatedExchangeBaseHeaders(
            hostHeader,
            config.apiKey,
            uniqueIdGenerator,
        )
    }

    companion object {
        /**
         * Named qualifier for the pre-login [provideUnauthenticatedHttpClient] binding.
         * Call sites can opt into the pre-login client explicitly via
         * `get(named(CoreAuthenticationNetworkModule.UNAUTHENTICATED_CLIENT))` instead of
         * the default authenticated binding.
         */
        const val UNAUTHENTICATED_CLIENT: String = "unauthenticated"
    }
}
