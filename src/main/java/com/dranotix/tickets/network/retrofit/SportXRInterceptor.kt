package com.dranotix.tickets.network.retrofit

import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the SportXR access token when the client has SportXR service settings with a consumer
 * key and the SportXR backend has a token. [data] is the same session data as
 * [SessionInterceptor]'s; its member id goes along as the SportXR member.
 */
class SportXRInterceptor(private val data: SessionInterceptor.Data) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val consumerKey = ConfigManager.getInstance().sportsXRServiceSettings?.consumerKey
        val token = TokenManager.getInstance().getAccessToken(TMLoginApi.BackendName.SPORTXR)
        if (!consumerKey.isNullOrEmpty() && token.isNotEmpty()) {
            builder.header(SPORTXR_ACCESS_TOKEN_KEY, token)
            if (!data.masterAccountId.isNullOrEmpty()) {
                builder.header(SPORTXR_MEMBER_ID_KEY, data.masterAccountId)
            }
        }
        return chain.proceed(builder.build())
    }

    private companion object {
        const val SPORTXR_ACCESS_TOKEN_KEY = "access-token-sportxr"
        const val SPORTXR_MEMBER_ID_KEY = "x-sportxr-member-id"
    }
}
