package com.dranotix.category

/**
 * The user agent sent with Discovery requests: the HTTP agent of the device, or a plain one when
 * the system gives none.
 */
class ApiUserAgentProvider {

    fun getUserAgent(): String =
        System.getProperty("http.agent")?.takeIf { it.isNotBlank() } ?: DEFAULT_USER_AGENT

    private companion object {
        const val DEFAULT_USER_AGENT = "Android"
    }
}
