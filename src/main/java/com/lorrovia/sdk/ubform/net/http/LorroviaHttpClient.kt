/*
 * Sends a request and reports its outcome to a listener.
 */
package com.lorrovia.sdk.ubform.net.http

/**
 * Sends LorroviaHttpRequests.
 */
interface LorroviaHttpClient {
    fun execute(request: LorroviaHttpRequest, listener: LorroviaHttpListener)
}
