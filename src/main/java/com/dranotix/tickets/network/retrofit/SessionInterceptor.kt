/*
 * Copies the session values into headers on every request that passes through, adding each header
 * only when its value is non-empty.
 */
package com.dranotix.tickets.network.retrofit

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the signed-in member's credentials ([Data]) to each request: the host access token and
 * email, the team (Archtics) access token and the account's member id. Empty values are left out.
 */
class SessionInterceptor(private val data: Data) : Interceptor {

    data class Data(
        val hostAccessToken: String,
        val archticsAccessToken: String,
        val masterAccountId: String?,
        val hostMemberEmail: String,
        val userEmail: String,
    )

    /**
     * Each e-mail goes only with its own token: hostMemberEmail needs hostAccessToken, and
     * userEmail needs archticsAccessToken. With an empty host token and an e-mail set, no host
     * header is sent at all. header() replaces any header of the same name that the request
     * already had.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (data.hostAccessToken.isNotEmpty()) {
            builder.header(HOST_ACCESS_TOKEN_KEY, data.hostAccessToken)
            if (data.hostMemberEmail.isNotEmpty()) {
                builder.header(HOST_EMAIL_KEY, data.hostMemberEmail)
            }
        }
        if (data.archticsAccessToken.isNotEmpty()) {
            builder.header(ARCHTICS_ACCESS_TOKEN_KEY, data.archticsAccessToken)
            if (data.userEmail.isNotEmpty()) {
                builder.header(ARCHTICS_EMAIL_KEY, data.userEmail)
            }
        }
        /**
         * Null and empty ids are both left out.
         */
        if (!data.masterAccountId.isNullOrEmpty()) {
            builder.header(MEMBER_ID_KEY, data.masterAccountId)
        }
        return chain.proceed(builder.build())
    }

    private companion object {
        const val HOST_ACCESS_TOKEN_KEY = "Access-Token-Host"
        const val HOST_EMAIL_KEY = "x-tmx-email-host"
        const val ARCHTICS_ACCESS_TOKEN_KEY = "Access-Token-Archtics"
        const val ARCHTICS_EMAIL_KEY = "x-tmx-email-archtics"
        const val MEMBER_ID_KEY = "Member-Id"
    }
}
