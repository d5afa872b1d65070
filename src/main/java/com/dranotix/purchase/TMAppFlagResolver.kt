package com.dranotix.purchase

import android.net.Uri

private const val F_APPVIEW_PARAM = "f_appview"
private const val F_APP_PARAM = "f_app"
private const val TRUE_VALUE = "true"

internal object TMAppFlagResolver {
    fun resolveUrl(url: String): String {
        val uri: Uri? = Uri.parse(url)
        // Relative or scheme-less input is returned unchanged.
        val isValidUrl = uri != null && !uri.scheme.isNullOrBlank() && !uri.host.isNullOrBlank()

        if (isValidUrl) {
            val urlBuilder: Uri.Builder = uri!!.buildUpon()
            // f_app and f_appview are removed before the global flag is added.
            clearQueryParameter(urlBuilder, F_APP_PARAM)
            clearQueryParameter(urlBuilder, F_APPVIEW_PARAM)

            // Flag the URL for the global app view unless it is already flagged
            if (!url.contains("f_appviewglobal")) {
                // The check above matches the text anywhere in the URL, not only as a query name.
                urlBuilder.appendQueryParameter("f_appviewglobal", TRUE_VALUE)
            }

            return urlBuilder.build().toString()
        } else {
            return url
        }
    }

    /**
     * Repeated parameters keep only their first value. Insertion order is kept because
     * mutableMapOf is ordered.
     */
    private fun clearQueryParameter(builder: Uri.Builder, parameterName: String): Uri.Builder {
        // Create a map of params
        val paramMap: MutableMap<String, String> = mutableMapOf()
        // Build new uri
        val updatedUrl = Uri.parse(builder.build().toString())

        updatedUrl.queryParameterNames.forEach { name ->
            // Iterate through current query params and add into map
            if (name != parameterName) { // Exclude param to be removed
                updatedUrl.getQueryParameter(name)?.let { value ->
                    paramMap[name] = value
                }
            }
        }

        // Clear current query
        builder.clearQuery()

        // Re add map of query params back
        paramMap.forEach { (name, value) ->
            builder.appendQueryParameter(name, value)
        }

        return builder
    }
}
