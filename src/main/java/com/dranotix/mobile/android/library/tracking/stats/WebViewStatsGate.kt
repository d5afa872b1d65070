package com.dranotix.mobile.android.library.tracking.stats

/**
 * Whether the WebView stats telemetry runs: never while the kill switch is on; otherwise when
 * the local (debug screen) toggle or the Remote Config flag turns it on. Off by default.
 */
fun shouldEnableWebViewStats(
    killSwitch: Boolean,
    localToggleEnabled: Boolean,
    remoteConfigEnabled: Boolean,
): Boolean = !killSwitch && (localToggleEnabled || remoteConfigEnabled)
