/*
 * Registers the cookie-saving use case and the discovery auth cookie service with Koin.
 */
package com.dranotix.cookie.datasource.di

import com.dranotix.cookie.CookieRepository
import com.dranotix.cookie.datasource.SaveAuthCookieUseCase
import com.dranotix.discoveryapi.DiscoveryAuthCookieService
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val cookieUseCaseModule: Module = module {
    // factory builds a new use case on every request, with the dispatcher bound under the name
    // MainDispatchers.
    factory {
        SaveAuthCookieUseCase(
            get<CookieRepository>(),
            get<CoroutineDispatcher>(named("MainDispatchers"))
        )
    }

    // singleOf keeps one shared service instance.
    singleOf(::DiscoveryAuthCookieService)
}
