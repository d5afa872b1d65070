/*
 * Holds one backend's tokens and expiry, and Moshi serializes it to JSON through the generated
 * adapter. It also converts to and from other token types. toTMAuthToken narrows it to the
 * external TMAuthToken fields. The companion builds tokens from a SportXRToken or from an external
 * exchange response, which yields per-backend pairs.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse

// AuthToken contains all the information needed in order to
// make authenticated calls to all our backends.
@JsonClass(generateAdapter = true)
data class AuthToken(
    @Json(name = "accessToken")
    val accessToken: String,

    @Json(name = "refreshToken")
    val refreshToken: String? = null,

    @Json(name = "idToken")
    val idToken: String? = null,

    @Json(name = "hmacUserId")
    val hmacUserId: String? = null,

    @Json(name = "doNotSell")
    val doNotSell: Boolean = false,

    @Json(name = "expiresAt")
    val expiresAt: Long?,

    @Json(name = "isExternalToken")
    val isExternalToken: Boolean = false
) {
    /**
     * Convert internal AuthToken to external TMAuthToken
     */
    internal fun toTMAuthToken(): TMAuthToken {
        // refreshToken, expiresAt and isExternalToken are dropped, so they cannot be rebuilt from
        // the result.
        return TMAuthToken(
            accessToken = accessToken,
            idToken = idToken,
            hmacUserId = hmacUserId,
            isDoNotSell = doNotSell
        )
    }

    companion object {
        /**
         * Convert SportXRToken to AuthToken
         */
        internal fun fromSportXRToken(sportXRToken: SportXRToken): AuthToken {
            // doNotSell, hmacUserId and isExternalToken take their defaults: false, null and
            // false.
            return AuthToken(
                accessToken = sportXRToken.accessToken,
                refreshToken = sportXRToken.refreshToken,
                idToken = sportXRToken.idToken,
                expiresAt = sportXRToken.expiresAt
            )
        }

        /**
         * Convert ExternalExchangeResponse to a list of AuthTokens
         */
        internal fun fromExternalAuthToken(externalExchangeResponse: ExternalExchangeResponse, isExternalToken: Boolean): List<Pair<AuthSource, AuthToken>> {

            // Only the archtics and host parts of the response are read.
            val list: MutableList<Pair<AuthSource, AuthToken>> = mutableListOf()

            // A backend is added only if its access token is neither null nor empty; with an empty
            // archtics token and host token "abc", the result is one HOST pair.
            if (!externalExchangeResponse.archtics.accessToken.isNullOrEmpty()) {
                // The archtics token keeps its idToken; the host token below gets none.
                list.add(Pair(AuthSource.ARCHTICS, AuthToken(accessToken = externalExchangeResponse.archtics.accessToken,
                    idToken = externalExchangeResponse.archtics.idToken,
                    expiresAt = externalExchangeResponse.archtics.expiresAt,
                    isExternalToken = isExternalToken)))
            }
            if (!externalExchangeResponse.host.accessToken.isNullOrEmpty()) {
                list.add(Pair(AuthSource.HOST, AuthToken(accessToken = externalExchangeResponse.host.accessToken,
                    expiresAt = externalExchangeResponse.host.expiresAt,
                    isExternalToken = isExternalToken )))
            }

            // Returns a read-only copy, archtics before host when both are present, and an empty
            // list when neither has a token.
            return(list.toList())

        }
    }

}
