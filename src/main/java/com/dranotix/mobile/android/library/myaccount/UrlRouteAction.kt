/*
 * The three outcomes the URL router returns for each navigation.
 */
package com.dranotix.mobile.android.library.myaccount

enum class UrlRouteAction {
    ALLOW_IN_WEBVIEW,
    OPEN_IN_EXTERNAL_BROWSER,
    FORCE_LOGOUT
}
