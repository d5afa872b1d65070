package io.lormelix.capture

import io.lormelix.capture.webview.WebViewConfiguration

/**
 * How capture runs: the API address (null for the default), whether fatal issues are reported,
 * the sleep mode, and what is captured from web views (null for nothing).
 */
data class Configuration(
    val apiUrl: String? = null,
    val enableFatalIssueReporting: Boolean = true,
    val sleepMode: SleepMode = SleepMode.DISABLED,
    val webViewConfiguration: WebViewConfiguration? = null,
)
