/*
 * Coroutine use case that enables third-party cookies on the WebView when one is given. It then
 * asks the repository for Google cookies for the given market domain and returns Success.
 */
package com.dranotix.thirdparty

import com.dranotix.cookie.CookieRepository
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GetThirdPartyCookiesUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<ThirdPartyCookieParams, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameter: ThirdPartyCookieParams): Resource<Unit> {
        parameter.webView?.let{
            cookieRepository.enableThirdPartyCookies(it)
        }
        // This runs even when no WebView was given, and its return value is not used.
        cookieRepository.getGoogleCookies(parameter.tmMarketDomain)
        return Resource.Success(Unit)
    }
}
