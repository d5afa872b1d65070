package com.dranotix.tickets.network.retrofit

import android.content.Context
import com.dranotix.tickets.common.buildUserAgent
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.util.LocaleHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every call to the tickets API carries: content type, accepted version,
 * language, the consumer API key and the user agent.
 */
class EnvironmentInterceptor(context: Context) : Interceptor {

    private val appContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Content-Type", "application/json")
            .header("Accept", "application/vnd.amgr.v1.2+json")
            .header("Accept-Language", LocaleHelper.getAcceptLanguageHeader())
            .header("User-Agent", buildUserAgent(appContext))
        val apiKey = TmxLoginConfigManager.getInstance(appContext).getConsumerApiKey()
        if (apiKey.isNotEmpty()) builder.header("X-API-Key", apiKey)
        return chain.proceed(builder.build())
    }
}
