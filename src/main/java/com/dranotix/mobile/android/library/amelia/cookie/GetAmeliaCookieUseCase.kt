/*
 * Wraps TokenRepository.getAmeliaToken as a suspend use case that takes a market and returns that
 * market's Amelia token inside a Resource. The dispatcher is only passed up to SuspendUseCase.
 */
package com.dranotix.mobile.android.library.amelia.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class GetAmeliaCookieUseCase @Inject constructor(
    private val tokenRepository: TokenRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<TMMarketDomain, String>(coroutineDispatcher)  {
    override suspend fun execute(parameter: TMMarketDomain): Resource<String> {
        // Always reports Success. An exception from the repository propagates out of execute
        // instead of becoming a failure Resource here.
        return Resource.Success(tokenRepository.getAmeliaToken(parameter))
    }
}
