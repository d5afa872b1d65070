/*
 * Exposes the providers of CoreNetworkModule as a Koin module. Json is shared, and each HttpClient
 * is built from the login managers and Context found in the container.
 */
package org.koin.ksp.generated

import android.content.Context
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import kotlinx.serialization.json.Json
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The receiver is ignored, and each read builds a fresh module.
 */
public val CoreNetworkModule.module: org.koin.core.module.Module get() = com_dranotix_tickets_newarchitecture_core_network_CoreNetworkModule

public val com_dranotix_tickets_newarchitecture_core_network_CoreNetworkModule: org.koin.core.module.Module get() = module {
    val localResolver = CoreNetworkModule()
    single<Json>{ localResolver.provideJson() } bind(Json::class)
    // As a factory, every new HttpClient receives its own engine instead of a shared one.
    factory<HttpClientEngine>{ localResolver.provideHttpClientEngine() } bind(HttpClientEngine::class)
    factory<HttpClient>{ localResolver.provideHttpClient(get<HttpClientEngine>(), get<Context>(), get<TmxLoginConfigManager>(), get<UserInfoManager>(), get<TokenManager>(), get<ConfigManager>(), get<Json>()) } bind(HttpClient::class)
}
