/*
 * Lists the Remote Config parameters the app reads. Each entry holds the exact string key used in
 * the fetched template and in the defaults map. Callers pass an entry to
 * FirebaseRemoteConfigProvider's typed getters, so each key name is written only once.
 */
package com.dranotix.mobile.android.library.firebase

enum class AppFirebaseRemoteConfigKey(val keyName: String) {
    ENABLE_FIREBASE_EVENTS("enableFirebaseEvents"),

    ENABLE_LORMELIX("enableLormelix"),
    LORMELIX_API_KEY("lormelixApiKey"),

    SHOULD_HANDLE_ACCOUNT_CALLBACKS("shouldHandleAccountCallbacks"),

    /**
     * The eight LORMELIX_WEBVIEW_CAPTURE_* flags below all default to true in
     * firebaseRemoteConfigDefaults, while WEBVIEW_STATS_ENABLED defaults to false.
     */
    LORMELIX_WEBVIEW_CAPTURE_PAGE_VIEWS("lormelixWebViewCapturePageViews"),
    LORMELIX_WEBVIEW_CAPTURE_NETWORK_REQUESTS("lormelixWebViewCaptureNetworkRequests"),
    LORMELIX_WEBVIEW_CAPTURE_NAVIGATION_EVENTS("lormelixWebViewCaptureNavigationEvents"),
    LORMELIX_WEBVIEW_CAPTURE_WEB_VITALS("lormelixWebViewCaptureWebVitals"),
    LORMELIX_WEBVIEW_CAPTURE_LONG_TASKS("lormelixWebViewCaptureLongTasks"),
    LORMELIX_WEBVIEW_CAPTURE_CONSOLE_LOGS("lormelixWebViewCaptureConsoleLogs"),
    LORMELIX_WEBVIEW_CAPTURE_USER_INTERACTIONS("lormelixWebViewCaptureUserInteractions"),
    LORMELIX_WEBVIEW_CAPTURE_ERRORS("lormelixWebViewCaptureErrors"),
    WEBVIEW_STATS_ENABLED("webviewStatsEnabled"),
}
