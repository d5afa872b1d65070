/*
 * Suspend use case that unpacks SaveAmeliaCookieParams into
 * CookieRepository.saveAccessTokenCookies and reports Success once that call returns.
 */
package com.dranotix.mobile.android.library.amelia.cookie

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SaveAmeliaCookieUseCase @Inject constructor(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SaveAmeliaCookieParams, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameter: SaveAmeliaCookieParams): Resource<Unit> {
        cookieRepository.saveAccessTokenCookies(
            parameter.tmMarketDomain,
            parameter.accessToken,
            parameter.hmacID,
            parameter.ameliaToken
        )
        // Reached only if saving did not throw; a thrown exception leaves execute without
        // returning a Resource.
        return Resource.Success(Unit)
    }
}
