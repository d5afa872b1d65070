/*
 * Decides whether a WebView request URL names one of a fixed set of bundled asset files and, if
 * so, serves that file from the app's assets. The file name is everything after the last slash. A
 * URL carrying a query string or fragment therefore keeps it in the name and does not match the
 * set. loadFileFromAssertFolder opens that name from assets and pairs it with a MIME type taken
 * from the URL's extension, using hardcoded types for common web extensions and the platform
 * MimeTypeMap otherwise.
 */
package com.dranotix.mobile.discovery.util

import android.content.Context
import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse

class WebViewResourceMappingHelper {

    companion object {

        // File names of the web resources that are bundled in the assets folder
        private val LOCAL_ASSERTS = hashSetOf("favicon-32x32.png", "favicon-16x16.png", "favicon-ico.ico", "loader.svg", "favicon-rebrand.ico")

        fun isLocalResourceAvailable(url: String): Boolean {
            val fileName = getFileName(url)

            return LOCAL_ASSERTS.contains(fileName)
        }

        private fun getFileName(url: String): String {
            return url.substring(url.lastIndexOf("/") + 1);
        }

        /**
         * Meant to follow a true isLocalResourceAvailable. With a null context the response
         * carries a null data stream. AssetManager.open throws IOException if the name is not in
         * assets.
         */
        fun loadFileFromAssertFolder(context: Context?, url: String): WebResourceResponse {
            Log.i("MappingHelper", "cached file url: $url")
            val fileName = getFileName(url)
            val mimeType = getMimeType(url)

            return WebResourceResponse(mimeType, "UTF-8", context?.assets?.open(fileName))
        }

        private fun getMimeType(url: String): String? {
            val extension = MimeTypeMap.getFileExtensionFromUrl(url);
            return if (extension != null) {
                // All four font extensions share one type. Unlisted extensions fall back to the
                // platform lookup, which can yield null, and that null is passed to
                // WebResourceResponse.
                when (extension) {
                    "ttf" -> "application/x-font-opentype"
                    "eot" -> "application/x-font-opentype"
                    "woff" -> "application/x-font-opentype"
                    "woff2" -> "application/x-font-opentype"
                    "svg" -> "image/svg+xml"
                    "png" -> "image/png"
                    "jpg" -> "image/jpeg"
                    "css" -> "text/css"
                    "ico" -> "image/x-icon"
                    "js" -> "text/javascript"
                    else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
            } else {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
        }
    }
}
