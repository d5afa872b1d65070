package com.dranotix.prepurchase

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.LiveData
import com.dranotix.android.shared.util.SingleLiveDataValue
import com.dranotix.foundation.analytics.UnifiedWebListener
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.Error
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.data.Search
import com.dranotix.prepurchase.data.SearchSuggestion
import com.dranotix.promoted.model.PromotedJSON

/**
 * The contract between the discovery web page and the host. Callbacks come in, and observable
 * LiveData streams go out.
 */
internal interface TMDiscoveryListener : UnifiedWebListener {

    /**
     * The String carries a URL or a title, or "" when the state has no data.
     */
    val discoveryStateLiveData: LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>>

    val loadEventDetailLiveData: LiveData<SingleLiveDataValue<EventDetail>>

    val visibilityLiveData: LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>>

    /**
     * A message and an error code. The implementation sends 0 when no code is available. This
     * stream is not wrapped in SingleLiveDataValue, so a newly attached observer receives the last
     * pair as is.
     */
    val webErrorLiveData: LiveData<Pair<String, Int?>>

    val webAnalyticsLiveData: LiveData<SingleLiveDataValue<Pair<TMAnalyticsState, Map<String, String>>>>

    val locationUpdateLiveData: LiveData<SingleLiveDataValue<Location>>

    /**
     * Carries the promoted item from a click, unchanged from what the page sent.
     */
    val tmPromotedAdLiveData: LiveData<SingleLiveDataValue<PromotedJSON>>
    /**
     * Will pass supported URLs
     */
    fun didSetSupportedUrls(urls: ArraySupportedUrl)

    /**
     * Will pass Discovery Event Detail Id
     */
    fun didLoadEvent(eventDetailId: EventDetail)

    /*
     * Called with home URL url to pass int
     */
    fun didLoadHome(url: String)

    /*
     * Called with Non Home Page url to pass int
     */
    fun didLoadNonHome(url: String)

    /*
     * Called to notify the client that the search bar has been made visible
     */
    fun didShowSearch()

    /*
     * Called to notify the client that the search bar has been dismissed
     */
    fun didDismissSearch()

    /**
     * Reports a URL meant to leave the discovery page. The implementation posts it as
     * TMDiscoveryState.ExternalURL with that URL.
     */
    fun didLaunchExternalUrl(url: String)

    /**
     * Will return bridging context for presenting Discovery’s sign in experience.
     */
    fun didRequestSignIn()

    /**
     * Will be called when Discovery sign out of user performed successfully.
     */
    fun didSignOut()

    /**
     * Will ask client app to pass current location details.
     */
    fun didRequestCurrentLocation()

    /**
     * Will ask client app to open the location selector UI.
     */
    fun didRequestNativeLocationSelector()

    /**
     * Will pass set location details (City, Country, Latitude, Longitude).
     */
    fun didUpdateCurrentLocation(location: Location)

    /**
     * Will pass Discovery page Title.
     */
    fun didSetTitle(title: String)

    /**
     * Will pass Discovery error details based on failure.
     */
    fun didPresentError(error: Error)

    /**
     * Will return object containing search term, and SearchRecs.
     */
    fun didSearchWith(query: Search)

    /**
     * Will return object containing suggestion details.
     */
    fun didSelectSearchSuggestion(suggestion: SearchSuggestion)
    
    /**
     * TMPromoted Click Listener
     */
    fun onTMPromotedClick(promotedJSON: PromotedJSON)

    /**
     * Used to inform that WebView has error
     * @param view WebView
     * @param request Requested asset
     * @param error WebView.error - use error.errorCode to get the code
     */
    fun onWebViewError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)

    /**
     * Used to pass a URL that should be intercepted
     */
    fun shouldInterceptURL(url: Uri?)

    /**
     * Used to inform that WebView page has started
     * @param url Page
     */
    fun onPageStarted(url: String)

    /**
     * Used to inform that WebView page has finished
     * @param url Page
     */
    fun onPageFinished(url: String)

    /**
     * Used to inform that WebView page will be drawn into the draw buffer for the next frame
     */
    fun onPageCommitVisible(view: WebView?, url: String?)

    /**
     * Called if renderer is either crashed or killed by OS of lower memory
     */
    fun onRendererGone() {}
}
