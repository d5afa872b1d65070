/*
 * Declares a suspending write of token and HMAC ID cookies for a list of domains.
 */
package com.dranotix.mobile.android.library.amelia.cookie

interface CookieLocalDataSource {
    suspend fun saveAccessTokenCookies(
        domainList: List<String>,
        accessToken: String,
        hmacID: String,
        ameliaToken: String
    )
}
