/*
 * Turns the provider methods of CoreAuthenticationNetworkModule into a Koin module. A single
 * resolver instance backs every definition. Json, the engine, both mappers and AuthRepository are
 * created once per container and shared. Each HttpClient request builds a new client from them,
 * plus UniqueIdGenerator and AuthNetworkConfig, which other modules must register.
 */
package org.koin.ksp.generated

import android.content.Context
import com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator
import com.dranotix.authenticationsdk.internal.configuration.mappers.HostHeaderMapper
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.network.AuthNetworkConfig
import com.dranotix.authenticationsdk.internal.newarchitecture.network.CoreAuthenticationNetworkModule
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The receiver is ignored, so any instance yields the same module definitions.
 */
internal val CoreAuthenticationNetworkModule.module: org.koin.core.module.Module get() = com_dranotix_authenticationsdk_internal_newarchitecture_network_CoreAuthenticationNetworkModule

/**
 * Being a getter, each read builds a new Module with its own resolver.
 */
internal val com_dranotix_authenticationsdk_internal_newarchitecture_network_CoreAuthenticationNetworkModule: org.koin.core.module.Module get() = module {
    val localResolver = CoreAuthenticationNetworkModule()
    single<Json>{ localResolver.provideJson() } bind(Json::class)
    single<HttpClientEngine>{ localResolver.provideHttpClientEngine() } bind(HttpClientEngine::class)
    single<UrlMapper>{ localResolver.provideUrlMapper() } bind(UrlMapper::class)
    single<HostHeaderMapper>{ localResolver.provideHostHeaderMapper() } bind(HostHeaderMapper::class)
    single<AuthRepository>{ localResolver.provideAuthRepository(get<Context>()) } bind(AuthRepository::class)
    // As a factory, every get returns a new client, while the engine and Json stay shared.
    factory<HttpClient>{ localResolver.provideHttpClient(get<HttpClientEngine>(), get<Json>(), get<AuthRepository>(), get<UniqueIdGenerator>(), get<AuthNetworkConfig>(), get<UrlMapper>(), get<HostHeaderMapper>()) } bind(HttpClient::class)
    // The "unauthenticated" qualifier keeps this client apart from the default one, and it is
    // built without AuthRepository.
    factory<HttpClient>(named("unauthenticated")){ localResolver.provideUnauthenticatedHttpClient(get<HttpClientEngine>(), get<Json>(), get<UniqueIdGenerator>(), get<AuthNetworkConfig>(), get<UrlMapper>(), get<HostHeaderMapper>()) } bind(HttpClient::class)
}
