/*
 * Decides how a URL is handled: subframes stay in the WebView, and main-frame logout or sign-out
 * paths force logout. Other main-frame loads open externally only when the user made a gesture.
 */
package com.dranotix.mobile.android.library.myaccount

object AccountWebViewUrlRouter {
    fun route(path: String, isMainFrame: Boolean, hasGesture: Boolean): UrlRouteAction {
        if (!isMainFrame) {
            return UrlRouteAction.ALLOW_IN_WEBVIEW
        }

        if (path.contains("/logout") || path.contains("/sign-out")) {
            return UrlRouteAction.FORCE_LOGOUT
        }

        return if (!hasGesture) {
            UrlRouteAction.ALLOW_IN_WEBVIEW
        } else {
            UrlRouteAction.OPEN_IN_EXTERNAL_BROWSER
        }
    }
}
