/*
 * Saves the device verification token as cookies for the given market domain through the
 * repository, then returns Resource.Success; unlike the checkout cookie case, no environment or
 * member id is passed.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.usecase.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource

import kotlinx.coroutines.CoroutineDispatcher

class SaveMFACookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SaveMFACookieParams, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameter: SaveMFACookieParams): Resource<Unit> {
        cookieRepository.saveMFACookies(
            parameter.tmMarketDomain,
            parameter.deviceVerificationToken
        )
        return Resource.Success(Unit)
    }
}
