/*
 * Implements TokenRepository by handing the market straight to the injected
 * AmelieLocalDataSource's token-cookie lookup, with no caching or transformation.
 */
package com.dranotix.mobile.android.library.amelia.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain
import javax.inject.Inject

class TokenRepositoryImpl @Inject constructor(
    private val ameliaLocalDataSource: AmelieLocalDataSource
):TokenRepository {

    override suspend fun getAmeliaToken(tmMarketDomain: TMMarketDomain): String {
        return ameliaLocalDataSource.getAmeliaTokenCookie(tmMarketDomain)
    }
}
