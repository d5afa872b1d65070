package com.dranotix.authenticationsdk.internal.customtabs

import android.content.pm.ResolveInfo

/**
 * What the device offers to show the login page in: no browser, browsers without custom tabs, or
 * the browsers ([packageNames]) that support custom tabs.
 */
internal sealed class WebBrowserAppTypes {
    object NoWebBrowserAppsAvailable : WebBrowserAppTypes()
    object NoCustomTabCompatibleAppsAvailable : WebBrowserAppTypes()
    data class CustomTabCompatibleAppsAvailable(val packageNames: List<ResolveInfo>) : WebBrowserAppTypes()
}
