package com.lorrovia.sdk.ubform.net.http

/**
 * The response to a LorroviaHttpRequest.
 */
interface LorroviaHttpResponse {
    val statusCode: Int?
    val headers: Map<String, String>?
    val body: String?
}
