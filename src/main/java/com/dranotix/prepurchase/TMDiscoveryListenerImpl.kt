/*
 * Turns listener callbacks from the web bridge and WebView client into LiveData updates that
 * observers consume. Seven private MutableLiveData fields hold the state, and each is exposed
 * through an overridden getter typed as read-only LiveData. Most callbacks post to the shared
 * discoveryState stream, which carries a Pair of a TMDiscoveryState tag and a string whose meaning
 * depends on the tag. Every stream except webError wraps its value in SingleLiveDataValue. Several
 * callbacks only log and post nothing.
 */
package com.dranotix.prepurchase

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.android.shared.util.SingleLiveDataValue
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.Error
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.data.Search
import com.dranotix.prepurchase.data.SearchSuggestion
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.getDiscoveryState
import com.dranotix.promoted.model.PromotedJSON
import timber.log.Timber

internal class TMDiscoveryListenerImpl : TMDiscoveryListener {

    /**
     * The String half holds a URL for page and navigation states, the title for UpdateTitle, and
     * an empty string for sign-in, sign-out and location requests.
     */
    private val discoveryStateMutableLiveData = MutableLiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>>()
    private val loadEventDetailMutableLiveData = MutableLiveData<SingleLiveDataValue<EventDetail>>()
    private val visibilityMutableLiveData = MutableLiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>>()
    /**
     * This is the one stream without SingleLiveDataValue, so the last error pair stays current for
     * new observers.
     */
    private val webErrorMutableLiveData = MutableLiveData<Pair<String, Int?>>()
    private val webAnalyticsMutableLiveData = MutableLiveData<SingleLiveDataValue<Pair<TMAnalyticsState, Map<String, String>>>>()
    private val locationUpdateMutableLiveData = MutableLiveData<SingleLiveDataValue<Location>>()
    private val tmPromotedAdMutableLiveData =  MutableLiveData<SingleLiveDataValue<PromotedJSON>>()
    /**
     * Delegates to the interface default, whose body is empty, so a renderer loss posts nothing.
     */
    override fun onRendererGone() {
        super.onRendererGone()
    }

    /**
     * Each getter returns the mutable instance under its LiveData type, so outside code can
     * observe but cannot post.
     */
    override val discoveryStateLiveData: LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>>
        get() = discoveryStateMutableLiveData
    override val loadEventDetailLiveData: LiveData<SingleLiveDataValue<EventDetail>>
        get() = loadEventDetailMutableLiveData
    override val visibilityLiveData: LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>>
        get() = visibilityMutableLiveData
    override val webErrorLiveData: LiveData<Pair<String, Int?>>
        get() = webErrorMutableLiveData
    override val webAnalyticsLiveData: LiveData<SingleLiveDataValue<Pair<TMAnalyticsState, Map<String, String>>>>
        get() = webAnalyticsMutableLiveData
    override val locationUpdateLiveData: LiveData<SingleLiveDataValue<Location>>
        get() = locationUpdateMutableLiveData
    override val tmPromotedAdLiveData: LiveData<SingleLiveDataValue<PromotedJSON>>
        get() = tmPromotedAdMutableLiveData

    /**
     * Will pass supported URLs
     * @see TMDiscoveryListener#didSetSupportedUrls
     */
    override fun didSetSupportedUrls(urls: ArraySupportedUrl) {
        Timber.i("TMDiscoveryListener: Did Set SupportedURLs: $urls")
        DiscoveryUtils.createSupportedUrlMatcher(urls.supportedUrl)
    }

    override fun didLoadEvent(eventDetailId: EventDetail) {
        Timber.i("TMDiscoveryListener: Did Load EventDetail: $eventDetailId")
        // postValue can be called off the main thread, which suits JavaScript bridge callbacks. It
        // delivers on the main thread, and if several posts arrive before delivery, only the last
        // value is dispatched.
        loadEventDetailMutableLiveData.postValue(SingleLiveDataValue(eventDetailId))
    }

    override fun didLoadHome(url: String) {
        Timber.i("TMDiscoveryListener: Did Load Home $url")
        // Home always maps to BrowsingDiscovery, whatever the URL contains.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.BrowsingDiscovery, url)))

    }

    override fun didLoadNonHome(url: String) {
        Timber.i("TMDiscoveryListener: Did Load Non Home Page $url")    
        // The state is derived from the URL by getDiscoveryState; the URL travels alongside it
        // unchanged.
        val state = url.getDiscoveryState()
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(state, url)))
    }

    override fun didShowSearch() {
        Timber.i("TMDiscoveryListener: Show Search Hide Tooolbar")
        // The Boolean is the toolbar's visibility, so showing search sends false (hide the
        // toolbar), and dismissing it sends true.
        visibilityMutableLiveData.postValue(
            SingleLiveDataValue(
                Pair(
                    TMDiscoveryState.ToolbarVisibility,
                    false
                )
            )
        )
    }

    override fun didDismissSearch() {
        Timber.i("TMDiscoveryListener: Dismissed Search Show Toolbar")
        visibilityMutableLiveData.postValue(
            SingleLiveDataValue(
                Pair(
                    TMDiscoveryState.ToolbarVisibility,
                    true
                )
            )
        )
    }

    override fun didLaunchExternalUrl(url: String) {
        Timber.i("TMDiscoveryListener: Did Launch External URL $url")
        // The external URL is passed through unchanged for observers to act on.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.ExternalURL,url)))
    }

    override fun didRequestSignIn() {
        Timber.i("TMDiscoveryListener: Did Request Signin")
        // This carries no payload, so the string is empty; onShowSignIn below posts the identical
        // pair, and observers cannot tell the two sources apart.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.LoginRequested, "")))
    }

    override fun didSignOut() {
        Timber.i("TMDiscoveryListener: Did Sign Out")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.SignOut, "")))
    }

    override fun didRequestCurrentLocation() {
        Timber.i("TMDiscoveryListener: Did Request Current Location")
        // Both getCurrentLocation bridge overloads end here, with an empty string because nothing
        // is sent.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.GetCurrentLocation, "")))
    }

    override fun didRequestNativeLocationSelector() {
        Timber.i("TMDiscoveryListener: Did Request Native Location Selector")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.OpenLocationSelector, "")))
    }

    override fun didUpdateCurrentLocation(location: Location) {
        Timber.i("TMDiscoveryListener: Did Update Current Location: $location")
        // The location goes to its own stream rather than discoveryState, so observers get the
        // full Location object.
        locationUpdateMutableLiveData.postValue(SingleLiveDataValue(location))
    }

    override fun didSetTitle(title: String) {
        Timber.i("TMDiscoveryListener: Set Title $title")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.UpdateTitle, title)))
    }

    override fun didPresentError(error: Error) {
        Timber.i("TMDiscoveryListener: Did Present Error: $error")
        // The page's error carries no numeric code, so 0 is sent, as the interface documents.
        webErrorMutableLiveData.postValue(Pair(error.error, 0))

    }

    /**
     * Only logs; search statistics are forwarded by the JS interface through SearchStatsTapIn, not
     * here.
     */
    override fun didSearchWith(query: Search) {
        Timber.i("TMDiscoveryListener: Did search with: $query")
    }

    override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) {
        Timber.i("TMDiscoveryListener: Select Search Suggetion: $suggestion")
    }

    override fun onWebViewError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        Timber.i("TMDiscoveryListener: onWebViewError: $error")
        // The message is the error's toString. With a null error, the pair becomes ("null", 0),
        // because the template prints null and the elvis supplies 0.
        webErrorMutableLiveData.postValue(Pair("$error", error?.errorCode ?: 0))
    }

    override fun shouldInterceptURL(url: Uri?) {
        // A null Uri becomes the string "null" through Kotlin's nullable toString, not an empty
        // string.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.InterceptUrl, url.toString())))
    }

    override fun onPageStarted(url: String) {
        Timber.i("TMDiscoveryListener: onPageStarted ")
        // The started and finished states both carry the page URL on the shared stream, so an
        // observer sees them in call order.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.PageStarted, url)))
    }

    override fun onPageFinished(url: String) {
        Timber.i("TMDiscoveryListener: onPageFinished")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.PageFinished, url)))
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        Timber.i("TMDiscoveryListener: onPageCommitVisible")
    }

    override fun didViewPage(pageView: Map<String, String>) {
        Timber.i("TMDiscoveryListener: didViewPage: $pageView")
        // Analytics maps are posted as given, tagged ViewPage here and PerformAction below, on a
        // stream separate from navigation state.
        webAnalyticsMutableLiveData.postValue(SingleLiveDataValue(Pair(TMAnalyticsState.ViewPage, pageView)))
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        Timber.i("TMDiscoveryListener:didPerformActionWith: $action ")
        webAnalyticsMutableLiveData.postValue(SingleLiveDataValue(Pair(TMAnalyticsState.PerformAction, action)))
    }

    override fun didTransaction(
        transaction: Transaction,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
        // Transaction and cart callbacks only log; none of their data reaches any stream.
        Timber.i("TMDiscoveryListener: didTransaction ")
    }

    override fun didAddToCart(
        cart: Cart,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
        Timber.i("TMDiscoveryListener: didAddToCart")
    }

    override fun onShowSignIn(json: String) {
        // The JSON overload only logs; only the overload without an argument posts LoginRequested.
        Timber.i("TMDiscoveryListener: onShowSignIn JSON: $json")
    }

    override fun onShowSignIn() {
        Timber.i("TMDiscoveryListener: onShowSignIn")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.LoginRequested, "")))
    }

    override fun onUpdateLogin() {
        // The login-status, update and MFA callbacks only log.
        Timber.i("TMDiscoveryListener: onUpdateLogin")
    }

    override fun onLoginStatusRequested() {
        Timber.i("TMDiscoveryListener: onLoginStatusRequested")
    }

    override fun onInitMFA(json: String) {
        Timber.i("TMDiscoveryListener: onInitMFA")
    }
    override fun onTMPromotedClick(promotedJSON: PromotedJSON) {
        // Unlike the other callbacks, this one posts without logging.
        tmPromotedAdMutableLiveData.postValue(SingleLiveDataValue(promotedJSON))
    }
}
