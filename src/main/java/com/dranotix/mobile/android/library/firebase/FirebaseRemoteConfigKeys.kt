/*
 * Supplies in-app defaults for each of the 13 AppFirebaseRemoteConfigKey entries. FirebaseModule
 * registers this map with setDefaultsAsync, so the getters return these values until a fetch
 * activates server values.
 */
package com.dranotix.mobile.android.library.firebase

/**
 * Each value is a Boolean or a String, matching the getter that reads that key. LORMELIX_API_KEY
 * defaults to an empty string, which cacheLormelixConfig treats as no key, so nothing is cached.
 */
val firebaseRemoteConfigDefaults: Map<String, Any> = mapOf(
    AppFirebaseRemoteConfigKey.ENABLE_FIREBASE_EVENTS.keyName to true,
    AppFirebaseRemoteConfigKey.ENABLE_LORMELIX.keyName to false,
    AppFirebaseRemoteConfigKey.LORMELIX_API_KEY.keyName to "",
    AppFirebaseRemoteConfigKey.SHOULD_HANDLE_ACCOUNT_CALLBACKS.keyName to false,
    AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_PAGE_VIEWS.keyName to true,
    AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_NETWORK_REQUESTS.keyName to true,
    AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_NAVIGATION_EVENTS.keyName to true,
    AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_WEB_VITALS.keyName to true,
    AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_LONG_TASKS.keyName to true,
    AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_CONSOLE_LOGS.keyName to true,
    AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_USER_INTERACTIONS.keyName to true,
    AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_ERRORS.keyName to true,
    AppFirebaseRemoteConfigKey.WEBVIEW_STATS_ENABLED.keyName to false,
)
