package com.lorrovia.sdk.ubform.net.http

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.lorrovia.sdk.ubform.utils.LoggingUtils

/**
 * Own implementation of HttpClient based on a Volley request queue.
 */
internal open class UbInternalClient(
    private val requestQueue: RequestQueue,
    private val requestAdapter: UbRequestAdapter
) : LorroviaHttpClient {

    // Retry policies for submission (POST/PATCH) and other requests
    private var backoffMultiplier: Float = 0f
    private var maximumRetries: Int = 0
    private val maximumRetriesSubmission = 1
    /**
     * Both policies are built once, at construction, so later changes to backoffMultiplier or
     * maximumRetries never reach them. Other requests get a 10 s timeout and no retry; submissions
     * get 20 s and one retry. With a multiplier of 0, the timeout stays the same on each retry.
     */
    private val defaultRetryPolicy = DefaultRetryPolicy(UB_TIMEOUT_RETRY_REQUEST, maximumRetries, backoffMultiplier)
    private val submissionRetryPolicy = DefaultRetryPolicy(UB_TIMEOUT_SUBMISSION_REQUEST, maximumRetriesSubmission, backoffMultiplier)

    /**
     * Executes a http request.
     * @param request request to send.
     * @param listener listener called when request is fulfilled.
     */
    override fun execute(request: LorroviaHttpRequest, listener: LorroviaHttpListener) {
        try {
            val ubRequest = requestAdapter.convertRequest(request, listener)
            setRetryPolicy(ubRequest, request.method)
            requestQueue.add(ubRequest)
        } catch (e: CannotConvertRequestException) {
            // An unconvertible request is only logged here: nothing is queued and the listener is
            // not called.
            LoggingUtils.logError("Could not convert request for lorrovia internal HTTP client")
        }
    }

    private fun setRetryPolicy(ubRequest: UbInternalRequest, httpMethod: String) {
        // The method string must match the enum name exactly, such as "POST", or the request falls
        // back to the default policy.
        if (httpMethod == LorroviaHttpRequestMethod.PATCH.name || httpMethod == LorroviaHttpRequestMethod.POST.name) {
            ubRequest.retryPolicy = submissionRetryPolicy
            return
        }
        ubRequest.retryPolicy = defaultRetryPolicy
    }

    /**
     * Creates the Volley request queue used by a UbInternalClient.
     */
    companion object {
        /**
         * Timeouts are in milliseconds: 10 * 1000 = 10 s.
         */
        private const val UB_TIMEOUT_RETRY_REQUEST = 10 * 1000
        private const val UB_TIMEOUT_SUBMISSION_REQUEST = 20 * 1000
        fun createRequestQueue(context: Context): RequestQueue {
            return Volley.newRequestQueue(context)
        }
    }
}
