/*
 * Saves the checkout access token as cookies for a market, picking one of two repository calls by
 * market type, and reports success once the chosen call returns.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.usecase.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource

import kotlinx.coroutines.CoroutineDispatcher

class SaveCheckoutCookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SaveCheckoutCookieParams, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameter: SaveCheckoutCookieParams): Resource<Unit> {
        // Non-MFX markets get the plain token cookies; MFX markets take the else branch, which
        // also passes memberId.
        if (!parameter.tmMarketDomain.isMFXMarket()) {
            cookieRepository.saveAccessTokenCookies(
                parameter.environment,
                parameter.tmMarketDomain,
                parameter.accessToken
            )
        } else {
            cookieRepository.saveAccessTokenMFXCookies(
                parameter.environment,
                parameter.tmMarketDomain,
                parameter.accessToken,
                parameter.memberId
            )
        }
        // Success is returned unconditionally; an exception from the repository escapes execute
        // instead of reaching this line.
        return Resource.Success(Unit)
    }
}
