package io.lormelix.capture.webview

/**
 * Which kinds of web view events are captured.
 */
data class WebViewConfiguration(
    val capturePageViews: Boolean = true,
    val captureNetworkRequests: Boolean = true,
    val captureNavigationEvents: Boolean = true,
    val captureWebVitals: Boolean = true,
    val captureLongTasks: Boolean = true,
    val captureConsoleLogs: Boolean = true,
    val captureUserInteractions: Boolean = true,
    val captureErrors: Boolean = true,
)
