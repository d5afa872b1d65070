/*
 * HTTP verbs; UbRequestAdapter matches request.method against these names.
 */
package com.lorrovia.sdk.ubform.net.http

enum class LorroviaHttpRequestMethod {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE
}
