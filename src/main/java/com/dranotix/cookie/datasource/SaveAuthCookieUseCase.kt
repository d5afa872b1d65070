/*
 * Saves the access-token cookies for a market domain through the repository and reports success.
 * The four fields of SaveAuthCookieParams are passed in order to saveAccessTokenCookies.
 */
package com.dranotix.cookie.datasource

import com.dranotix.cookie.CookieRepository
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class SaveAuthCookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SaveAuthCookieParams, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameter: SaveAuthCookieParams): Resource<Unit> {
        cookieRepository.saveAccessTokenCookies(
            parameter.tmMarketDomain,
            parameter.accessToken,
            parameter.hmacID,
            parameter.language
        )
        // Success is returned once the save call returns; any exception from the repository is not
        // caught here.
        return Resource.Success(Unit)
    }
}
