package com.dranotix.foundation.stats

/**
 * Abstraction over the HTTP layer used for stats delivery.
 */
internal interface PostTransport {
    /**
     * POST [jsonBody] to [url] with the supplied [headers].
     *
     * @param url      Endpoint URL.
     * @param jsonBody Serialised JSON payload.
     * @param headers  HTTP headers to attach.
     */
    fun post(url: String, jsonBody: String, headers: Map<String, String>)
}
