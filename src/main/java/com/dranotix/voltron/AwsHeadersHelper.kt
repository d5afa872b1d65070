package com.dranotix.voltron

/**
 * Request headers for the app-settings file.
 */
internal object AwsHeadersHelper {

    private const val IF_MODIFIED_SINCE = "If-Modified-Since"
    private const val CACHE_CONTROL = "Cache-Control"
    private const val NO_CACHE = "no-cache"

    /**
     * The stored Last-Modified value is sent back as If-Modified-Since, so the server can answer
     * 304 when the file has not changed. After an app update (the registered version differs from
     * the running one) it is left out, so the whole file is fetched again.
     */
    fun getAppSettingRequestHeaders(
        appSettingsLastModified: String,
        registeredVersion: Int,
        currentVersion: Int
    ): Map<String, String> {
        val headers = HashMap<String, String>()
        headers[CACHE_CONTROL] = NO_CACHE
        if (appSettingsLastModified.isNotEmpty() && registeredVersion == currentVersion) {
            headers[IF_MODIFIED_SINCE] = appSettingsLastModified
        }
        return headers
    }
}
