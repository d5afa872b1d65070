/*
 * Copies query parameters from one URL to another. One function collects the non-reserved,
 * non-empty parameters of a Uri. The other appends a parameter map to a URL string without
 * overriding any name already present.
 */
package com.dranotix.purchase.internal.util

import android.net.Uri
import androidx.core.net.toUri

internal val SDK_RESERVED_PARAMS = setOf(
    "f_appviewglobal",
    "f_appviewglobal_applicationname",
    "mobileApplicationName",
    "f_checkoutSdk",
    "language",
    "f_app",
    "f_appview",
    "f_display_landing_popup",
    "f_appview_version",
    "f_appbanner",
    "client_platform",
)

/**
 * For "?a=1&language=en&b=" this returns {a=1}. A null Uri or a Uri without a query gives an empty
 * map.
 */
internal fun Uri?.extractPersistableQueryParams(reservedParams: Set<String> = SDK_RESERVED_PARAMS): Map<String, String> {
    val params = this?.queryParameterNames
    return if (!params.isNullOrEmpty()) {
        params
            .filterNot { reservedParams.contains(it) }
            .associateWith { this?.getQueryParameter(it).orEmpty() }
            .filterValues { it.isNotEmpty() }
    } else {
        emptyMap()
    }
}

/**
 * A null or empty receiver gives "" even when params are given. For "x?a=1" with {a=2, b=3}, the
 * result is "x?a=1&b=3".
 */
internal fun String?.appendQueryParams(params: Map<String, String>): String {
    return if (!this.isNullOrEmpty()) {
        if (params.isEmpty()) {
            return this
        }

        val uri = this.toUri()
        val existingParams = uri.queryParameterNames.orEmpty()

        val builder = uri.buildUpon()
        params
            .filterNot { existingParams.contains(it.key) }
            .forEach {
                builder.appendQueryParameter(it.key, it.value)
            }
        builder.build().toString()
    } else {
        ""
    }
}
