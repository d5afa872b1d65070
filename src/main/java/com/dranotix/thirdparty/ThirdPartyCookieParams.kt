/*
 * Pairs an optional WebView with a market domain as one parameter value.
 */
package com.dranotix.thirdparty

import android.webkit.WebView
import com.dranotix.discoveryapi.enums.TMMarketDomain

data class ThirdPartyCookieParams(
    val webView: WebView?,
    val tmMarketDomain: TMMarketDomain
)
