/*
 * Constant query parameter names and a contract version for web-view URLs.
 */
package com.dranotix.tickets.webview

internal object WebViewUrlContract {
    const val UFC_CONTRACT_VERSION = "6"
    const val PARAM_APPVIEW_VERSION = "appview_version"
    const val PARAM_PSDK_VERSION = "psdk_version"
}
