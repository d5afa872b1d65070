package com.dranotix.tickets.network.retrofit

import com.dranotix.tickets.util.CommonUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server which SDK version sends the call, so that it can answer in that version's
 * shape.
 */
class VersionControllerInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header(CLIENT_SDK_HEADER_KEY, "Android v${CommonUtils.getPsdkVersionString()}")
            .build()
        return chain.proceed(request)
    }

    private companion object {
        const val CLIENT_SDK_HEADER_KEY = "X-Tmx-Client-SDK"
    }
}
