/*
 * Resolves a market domain into its domain list through the mapper and hands the cookie writes to
 * the local data source, returning once that suspending call completes.
 */
package com.dranotix.mobile.android.library.amelia.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

internal class CookieRepositoryImpl(
    private val cookieLocalDataSource: CookieLocalDataSource,
    private val domainMapper: DomainMapper,
) : CookieRepository {

    /**
     * Saves the access token cookies for every domain of the given market.
     */
    override suspend fun saveAccessTokenCookies(
        tmMarketDomain: TMMarketDomain,
        accessToken: String,
        hmacID: String,
        ameliaToken: String
    ) =
        cookieLocalDataSource.saveAccessTokenCookies(
            domainList = domainMapper.toDomainList(tmMarketDomain),
            accessToken = accessToken,
            hmacID = hmacID,
            ameliaToken = ameliaToken
        )
}
