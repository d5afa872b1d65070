package com.dranotix.authenticationsdk.internal.external

/**
 * The token form handed to SDK users: the access token with its id token, hmac user id and
 * do-not-sell flag.
 */
data class TMAuthToken(
    val accessToken: String,
    val idToken: String? = null,
    val hmacUserId: String? = null,
    val isDoNotSell: Boolean = false
)
