package com.dranotix.mobile.resalesdk.ui

import android.app.Activity
import android.app.Application
import android.webkit.WebResourceRequest
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dranotix.mobile.resalesdk.R
import com.dranotix.mobile.resalesdk.ResaleSdk
import com.dranotix.mobile.resalesdk.internal.FanSellerRepository
import kotlinx.coroutines.Dispatchers

class WebViewSellViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each block runs on the IO dispatcher when its LiveData first gets an active observer.
     */
    val accessToken: LiveData<String> = liveData(Dispatchers.IO) { accessTokenBlock() }

    val resaleWithEventUrl: LiveData<String> = liveData(Dispatchers.IO) { resaleWithEventUrlBlock(application) }

    val resaleWithOrderUrl: LiveData<String> = liveData(Dispatchers.IO) { resaleWithOrderUrlBlock(application) }

    val editPostUrl: LiveData<String> = liveData(Dispatchers.IO) { editPostUrlBlock(application) }

    fun handleOverrideUrl(context: Activity, url: String): Boolean {
        // Order matters. Login and identity URLs are checked first so they always load in the
        // WebView, even if a later rule would also match.
        when {
            // Returning false lets the WebView load these URLs itself.
            url.contains("login?redirect") -> return false
            url.contains("identity.boxoffice") -> return false
            url.contains("auth.boxoffice") -> return false

            // Tier 1: the listing page URL returns to the app's active listing page
            url == context.getString(R.string.fan_seller_listing_url) -> {
                // With no listener, nothing happens, but the URL is still consumed because true is
                // returned.
                ResaleSdk.navigationListener?.jumpToActiveListingPage(context)
            }

            // Tier 2: a URL containing the current event id returns to that event
            FanSellerRepository.eventId.isNotEmpty() &&
            url.contains(FanSellerRepository.eventId) -> {
                ResaleSdk.navigationListener?.jumpToEvent(context, FanSellerRepository.eventId)
            }

            // Tier 3: an event page URL returns to the event parsed from it
            url.contains("www.boxoffice-us.example") &&
            url.contains("/event/") -> {
                ResaleSdk.navigationListener?.jumpToEvent(context, url.getEventFromUrl())
            }

            // if any of the URLs are not covered, open in Chrome Custom Tab
            else -> ResaleSdk.navigationListener?.openInChromeCustomTab(context, url)
        }
        return true // to "override" default behaviour and ensure an intercepted navigation doesn't actually navigate
    }

    /** finishes the flow when the arrive purchase confirmation is requested */
    fun handleInterceptRequest(context: Activity, request: WebResourceRequest?): Boolean {
        when {
            // A null request turns into the string "null", which matches neither check.
            request?.url.toString().contains("widget.arrive.com") &&
            request?.url.toString().contains("purchase-confirmation") -> {
                ResaleSdk.navigationListener?.done(context)
                return true
            }
        }
        return false
    }

    // event id sits between "/event/" and the query string, or the end of the URL when there is none
    private fun String.getEventFromUrl(): String =
        substring(indexOf("/event/") + 7, indexOf("?").let { if (it < 0) length else it })
}
