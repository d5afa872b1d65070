/*
 * Posts one analytics payload to the URL built by getAnalyticsUrl through the shared network
 * request queue, and reports the outcome to a caller-supplied listener. send checks the consumer
 * key first and the environment second. It then builds a POST request that carries the body
 * unchanged and attaches per-backend credentials gathered by makeBackendData from the injected
 * user-info and token managers. apiKey must be set before send is called, or every call fails at
 * once.
 */
package com.dranotix.tickets.eventanalytic

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

internal class TmxAnalyticsSender(
        private val userInfoManager: UserInfoManager,
        private val tokenManager: TokenManager) {

    var apiKey: String? = null

    fun send(body: String, listener: AnalyticsResultListener) {
        TMLog.d(TAG, "ANALYTICS:$body")
        // A missing key reports onError synchronously, and nothing is queued.
        if (apiKey == null) {
            listener.onError()
            return
        }
        // This check runs after the key check, so outside Production and Preprod a call that has a
        // key returns without calling either listener method.
        if (TmxGlobalConstants.environment != TicketsSDKSingleton.SDKEnvironment.Production &&
                TmxGlobalConstants.environment != TicketsSDKSingleton.SDKEnvironment.Preprod) {
            // only sends data to analytics on prod and preprod environments
            //  other environments would be ignored
            return
        }
        // Four backend slots are filled. Each one is null unless that backend has both stored
        // member info and a non-empty token.
        val request = TmxNetworkRequest(Request.Method.POST,
                getAnalyticsUrl(),
                body,
                { listener.onSuccess() },
                { listener.onError() },
                makeBackendData(TMLoginApi.BackendName.HOST),
                makeBackendData(TMLoginApi.BackendName.ARCHTICS),
                makeBackendData(TMLoginApi.BackendName.MICROFLEX),
                makeBackendData(TMLoginApi.BackendName.SPORTXR))
        // The timeout is 30000 ms with up to 3 retries and a multiplier of 0, so each of up to 4
        // attempts waits the same 30 s instead of a growing time.
        request.setRetryPolicy(DefaultRetryPolicy(ANALYTICS_TIMEOUT_VALUE, ANALYTICS_RETRY_COUNT, ANALYTICS_BACKOFF_MULTIPLIER))
        TmxNetworkRequestQueue.getInstance().addNewRequest(request)
    }

    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfoFromStorage = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        // An empty token is treated the same as missing member info, and the backend is left out.
        return if (memberInfoFromStorage != null && accessToken.isNotEmpty()) {
            TmxNetworkRequest.BackendData(memberInfoFromStorage, accessToken)
        } else null
    }

    private fun getAnalyticsUrl(): String = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/analytics"
    interface AnalyticsResultListener {
        fun onSuccess()
        fun onError()
    }

    companion object {
        private const val TAG = "TmxAnalyticsSender"
        private const val ANALYTICS_TIMEOUT_VALUE = 30000 //30 second
        private const val ANALYTICS_RETRY_COUNT = 3
        private const val ANALYTICS_BACKOFF_MULTIPLIER = 0f
    }
}
