package com.lorrovia.sdk.ubform.net.http

/**
 * Called when a request sent by a LorroviaHttpClient is fulfilled or fails.
 */
interface LorroviaHttpListener {
    fun onSuccess(response: LorroviaHttpResponse)

    fun onFailure(error: Exception)
}
