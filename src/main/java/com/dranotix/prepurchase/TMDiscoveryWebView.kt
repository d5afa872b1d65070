/*
 * A web view that loads discovery pages built from a configured domain plus query flags picked by
 * browsing state, sends member and location values in a request header, and pushes later changes
 * into page JavaScript through evaluateJavascript. setCustomDomain or loadICCPPage must run before
 * anything calls attachUrlParams, including clearHistory, because they create the lateinit
 * urlBuilder it reads. Back navigation uses visitedUrls, which trackURL fills and goBack and
 * loadNextUrl consume, instead of the WebView history. Once a stats reporter is attached, a
 * JavaScript bridge and a navigation hook on the client stamp timing starts and label each load by
 * its url.
 */
package com.dranotix.prepurchase

import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebSettings
import com.telefonica.nestedscrollwebview.NestedScrollWebView
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.foundation.stats.WebViewStatsReporter
import com.dranotix.foundation.unified.UnifiedWebView
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.Coordinates
import com.dranotix.prepurchase.data.FavoriteState
import com.dranotix.prepurchase.internal.TMUrlBuilder
import com.dranotix.prepurchase.util.DiscoveryUserDefaults
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.isTMDesktop
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import io.lormelix.capture.webview.WebViewCapture
import timber.log.Timber
import java.util.Locale
import java.util.UUID

class TMDiscoveryWebView : NestedScrollWebView, UnifiedWebView {
    /* injected params */
    private val urlParams = "?f_appviewglobal&f_appview_version=1"
    private var debugUrlParams = ""
    private var brandName = ""

    /* Full url */
    private var discoveryUrl: String? = null
    /* Url Path only */
    private var urlPath: String? = null
    /* Url without Path */
    private var discoveryBaseUrl: String? = null

    /* User and Location states */
    private var hasUser: Boolean = false
    /**
     * Read only while hasUser is true, so that flag keeps the lateinit from being read before it
     * is set.
     */
    private lateinit var memberInfo: MemberInfo

    private var hasLocation: Boolean = false
    /**
     * Read only while hasLocation is true, for the same reason as memberInfo.
     */
    private lateinit var userLocation: Coordinates

    /**
     * setCustomDomain and setDiscoveryURLBuilder assign this; attachUrlParams throws
     * UninitializedPropertyAccessException if it runs before either of them.
     */
    private lateinit var urlBuilder: TMUrlBuilder

    /* WebViewUrl tracking */
    private val visitedUrls = mutableListOf<String>()
    /**
     * trackURL skips any url whose path this already contains, and loadNextUrl drops stack entries
     * equal to it.
     */
    private var currentUrl: String? = null

    /**
     * Created in init and set to null by destroyClient, after which setListener and the stats hook
     * do nothing because of the safe calls.
     */
    private var tmDiscoveryWebViewClient: TMDiscoveryWebViewClient? = null

    /* WebView timing stats. The instance id and event name are read by the
     * JS bridge, hence @Volatile. */
    private var statsReporter: WebViewStatsReporter? = null
    @Volatile
    private var statsInstanceId: String? = null
    @Volatile
    private var currentEventName: String = "home_page_load"
    /**
     * Stays false until the hook's first call after a reporter is attached, so the first
     * navigation keeps the cold-start T0.
     */
    private var statsFirstNavSeen = false
    /**
     * Replaced by the result of installDocumentStart; while it stays ON_PAGE_STARTED_EVAL, the
     * hook evaluates the timing script on every navigation.
     */
    private var injectionMode: InjectionMode = InjectionMode.ON_PAGE_STARTED_EVAL

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * hasUser becomes false, so later headers leave out member values even though memberInfo still
     * holds the old member.
     */
    internal fun clearUser() {
        hasUser = false
        callJsMethod("appviewDidSignOut()")
    }

    /**
     * No JavaScript call is made here; the member only reaches the page through the header of the
     * next loadICCPPage.
     */
    internal fun setInitialMember(member: MemberInfo) {
        hasUser = true
        memberInfo = member
    }

    internal fun setInitialLocation(lat: Double, lng: Double) {
        hasLocation = true
        userLocation = Coordinates(lat, lng)
    }

    internal fun setDebugUrlParams(debugParams: String) {
        debugUrlParams = debugParams
    }

    internal fun setCustomDomain(domain: String, discoveryState: TMDiscoveryState) {
        Log.d("Debug Domain", "Inside Set Custom Domain")
        Log.d("Debug Domain", "Discovery Url: $domain")
        discoveryUrl = "$domain/"
        urlBuilder = TMUrlBuilder(discoveryUrl ?: "")
        discoveryBaseUrl = domain
        // Installs a matcher whose root code is NO_MATCH and which has no paths added here.
        DiscoveryUtils.setSupportedUriMatcher(UriMatcher(UriMatcher.NO_MATCH))

        val url = attachUrlParams(discoveryState)

        // The flagged url built for this state becomes the default home url.
        DiscoveryUtils.setDefaultDiscoveryHomeUrl(url)

        DiscoveryUtils.setDomain(domain)
    }

    /**
     * Loads a fixed url with only urlParams and no headers, and instruments capture before
     * loading, as every load here does.
     */
    internal fun load404Page() {
        val url = "https://www.events.example/new/ghgh/ghj$urlParams"

        WebViewCapture.instrument(this)

        loadUrl(url)
    }

    internal fun load404ArtistPage() {
        val url = "https://www.events.example/new/artist/gasdasd13213hj$urlParams"

        WebViewCapture.instrument(this)

        loadUrl(url)
    }

    internal fun load404VenuePage() {
        val url = "https://www.events.example/new/venue/gasdasd13213hj$urlParams"

        WebViewCapture.instrument(this)

        loadUrl(url)
    }

    internal fun loadICCPPage(url: String, discoveryState: TMDiscoveryState) {
        Timber.d("TMDiscoveryWebView", "Loading url: $discoveryUrl")

        setDiscoveryURLBuilder(url)

        // The new builder from setDiscoveryURLBuilder must exist before flags are added to it.
        val urlToLoad = attachUrlParams(discoveryState)

        if (isDiscoverySDKFirstLaunch()) {
            setDiscoverySdkFirstLaunch(false)
        }

        if (discoveryState == TMDiscoveryState.BrowsingDiscovery) {
            /* Remember the discovery home url. */
            DiscoveryUtils.setHomeUrl(attachUrlParams(TMDiscoveryState.BrowsingDiscovery))
        }

        WebViewCapture.instrument(this)

        val headers = getUserAndLocationHeaders()
        // The header map comes from the stored member and location, so setInitialMember and
        // setInitialLocation must run before this call to be included.
        loadUrl(urlToLoad, headers)

        Timber.d("TMDiscoveryWebView", "Loading url: $urlToLoad with headers:$headers")
    }

    private fun getUserAndLocationHeaders(): Map<String, String> {
        // Member values come first and location values second; if neither flag is set,
        // X-Appview-Data is still sent with an empty string.
        return StringBuilder()
            .apply {
                if (hasUser) {
                    append(DiscoveryUtils.getMemberValuesString(memberInfo))
                }
                if (hasLocation) {
                    append(DiscoveryUtils.getLocationValuesString(userLocation))
                }
            }
            .toString()
            .run { mapOf("X-Appview-Data" to this) }
    }

    private fun setDiscoveryURLBuilder(url: String) {
        urlPath = url
        if (url.firstOrNull() == '/') {
            discoveryUrl = discoveryBaseUrl + url
        } else {
            discoveryUrl = "$discoveryBaseUrl/$url"
        }

        urlBuilder = TMUrlBuilder(discoveryUrl.toString())
    }

    internal fun showSearch() {
        callJsMethod("appviewShowSearch()")
    }

    internal fun hideSearch() {
        callJsMethod("appviewHideSearch()")
    }

    internal fun clickFavorite(favoriteState: FavoriteState) {
        callJsMethod(DiscoveryUtils.getFavoriteJsString(favoriteState))
    }

    /**
     * Stores the member so later headers carry it, then tells the page; each null field is sent as
     * an empty string.
     */
    internal fun updateSignedInMember(signedInMember: MemberInfo) {
        hasUser = true
        memberInfo = signedInMember

        callJsMethod(
            DiscoveryUtils.getMemberJsFunctionString(
                signedInMember.email.orEmpty(),
                signedInMember.firstName.orEmpty(),
                signedInMember.lastName.orEmpty(),
                signedInMember.memberId.orEmpty(),
                signedInMember.hmacId.orEmpty(),
                signedInMember.accessToken.orEmpty(),
                signedInMember.deviceType.orEmpty(),
                signedInMember.countryCode.orEmpty()
            )
        )
    }

    internal fun updateLocation(latitude: Double, longitude: Double) {
        hasLocation = true
        userLocation = Coordinates(latitude, longitude)
        callJsMethod(DiscoveryUtils.getLocationJsString(latitude, longitude))
    }

    /**
     * Unlike the coordinate overload, this does not change userLocation or hasLocation, so later
     * headers keep the previous coordinates.
     */
    internal fun updateLocation(jsonString: String) {
        callJsMethod("appviewLocationDidChange($jsonString)")
    }

    internal fun updateLocationOnDenial(errorJsString: String) {
        callJsMethod(DiscoveryUtils.getLocationDeniedJsString(errorJsString))
    }

    internal fun updateLoginStatus(status: Boolean) {
        // The Boolean is interpolated as the JavaScript literal true or false.
        callJsMethod("appviewLoginStatusUpdated($status)")
    }

    private fun callJsMethod(method: String) {
        /* Only the function name is logged; arguments may hold member data. */
        Log.d("TMDiscoveryWebView", "Calling JS Method: ${method.substringBefore("(")}")
        // The result callback is null, so any value the page returns is discarded.
        evaluateJavascript(method, null)
    }

    private fun init() {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true

        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.allowFileAccess = false

        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        settings.setSupportZoom(false)

        // This WebView setting is static and applies to every web view in the process.
        setWebContentsDebuggingEnabled(false)

        setLayerType(LAYER_TYPE_HARDWARE, null)

        // The client is registered on this view here, so listener and stats hook calls made later
        // reach it.
        tmDiscoveryWebViewClient = TMDiscoveryWebViewClient().apply { setWebViewClient(this) }
    }

    private fun attachUrlParams(discoveryState: TMDiscoveryState): String {
        // Only one state-specific flag is added per call; the shared flags below are added for
        // every state, and each call mutates the same builder.
        when (discoveryState) {
            TMDiscoveryState.BrowsingDiscovery -> {
                /* If we are loading discovery, we want to hide the country */
                urlBuilder.addHideCountryParam()
            }
            TMDiscoveryState.BrowsingVenueDetailsPage, TMDiscoveryState.BrowsingArtistDetailsPage -> {
                /* If we are loading anything in an ADP page or VDP page, we want to hide the heart */
                urlBuilder.addHideHeartParam()
            }
            TMDiscoveryState.BrowsingCategoryPage -> {
                /* If we are attempting to show a category page, we need to add this flag to let it know
                * we're being pushed in from native */
                urlBuilder.addICCPCategoryPageFlag()
            }
            else -> {
                /* Do nothing, we don't need to add anything */
            }
        }

        urlBuilder.addGlobalFlag()
        urlBuilder.addShowCityCategoriesFlag()
        // Receives the negation of checkIfTmApp for the current context.
        urlBuilder.addIgniteClientParam(!PrePurchaseSDK.checkIfTmApp(context))
        urlBuilder.addInternationalRegionCode()
        urlBuilder.addLanguageParam()

        return urlBuilder.build()
    }

    /**
     * With default locale en_CA this is true; with fr_FR, or a locale with no country (which gives
     * ""), it is false.
     */
    internal fun hasCanadaLocale() = Locale.getDefault().country.lowercase(Locale.getDefault()) == "ca"

    private fun isDiscoverySDKFirstLaunch(): Boolean {
        return DiscoveryUserDefaults.getIsFirstDiscoveryLaunch(context)
    }

    private fun setDiscoverySdkFirstLaunch(isFirstLaunch: Boolean) {
        DiscoveryUserDefaults.setIsFirstDiscoveryLaunch(context, isFirstLaunch)
    }

    internal fun setListener(listener: TMDiscoveryListener) {
        tmDiscoveryWebViewClient?.setListener(listener)
    }

    /**
     * Attaches the timing reporter. Wiring is rebuilt only when a different
     * reporter instance is passed in.
     */
    internal fun setStatsReporter(reporter: WebViewStatsReporter) {
        // Identity check: passing the same reporter again keeps the instance id and does not add a
        // second bridge.
        if (statsReporter === reporter) return
        // The previous instance is reported destroyed before a new id replaces it.
        statsInstanceId?.let { statsReporter?.onWebViewDestroyed(it) }
        statsFirstNavSeen = false
        val id = UUID.randomUUID().toString()
        statsInstanceId = id
        statsReporter = reporter
        reporter.stampT0(id, isColdStart = true)

        // The bridge reads the id and event name through lambdas, so it sees later values; pages
        // reach it as tmStats.
        addJavascriptInterface(
            WebViewTimingBridge(
                reporter = reporter,
                instanceIdProvider = { statsInstanceId },
                eventNameProvider = { currentEventName }
            ),
            "tmStats"
        )
        injectionMode = WebViewTimingInjector.installDocumentStart(this)
        tmDiscoveryWebViewClient?.statsHook = { url ->
            val currentId = statsInstanceId
            if (currentId != null) {
                // Each navigation after the first stamps a fresh warm-start T0 for the same
                // instance id.
                if (statsFirstNavSeen) {
                    reporter.stampT0(currentId, isColdStart = false)
                } else {
                    /* The first navigation keeps the T0 stamped above. */
                    statsFirstNavSeen = true
                }
            }
            currentEventName = when {
                // Attraction urls are tested before venue urls, so a url that matches both is
                // labelled adp_load.
                isAttraction(url) -> "adp_load"
                isVenue(url) -> "vdp_load"
                else -> "home_page_load"
            }
            if (injectionMode == InjectionMode.ON_PAGE_STARTED_EVAL) {
                WebViewTimingInjector.evalScript(this)
            }
        }
    }

    internal fun setBrandName(brand: String) {
        brandName = brand
    }

    /**
     * Detaches the client and the timing wiring and notifies the reporter.
     */
    internal fun destroyClient() {
        // The listener and hook are cleared before the reference is dropped, so the client stops
        // calling back into this view.
        tmDiscoveryWebViewClient?.setListener(null)
        tmDiscoveryWebViewClient?.statsHook = null
        tmDiscoveryWebViewClient = null
        val id = statsInstanceId
        if (id != null) {
            statsReporter?.onWebViewDestroyed(id)
        }
        statsReporter = null
        statsInstanceId = null
        statsFirstNavSeen = false
    }

    override fun clearHistory() {
        visitedUrls.clear()
        // Seeds the stack with the flagged discovery home url, leaving one entry, so canGoBack
        // returns false afterwards.
        visitedUrls.add(attachUrlParams(TMDiscoveryState.BrowsingDiscovery))
        super.clearHistory()
    }

    internal fun stripParameters(url: String): String {
        return url.substringBefore("?")
    }

    /*
     * This will track the visited url.
     * Track URLs
     **/
    internal fun trackURL(url: String) {
        val uri = Uri.parse(url)
        val path = uri.path

        //Make sure we track the path, if its not null
        path?.let {
            //skip if the current url already contains this path
            currentUrl?.let { currentUrl ->
                if (currentUrl.contains(it)) {
                    return
                }
            }

            // Desktop urls are neither stacked nor made current.
            if (!uri.isTMDesktop()) {
                currentUrl = url
                visitedUrls.add(url)
            }
        }
    }

    /**
     * Does not call super, so WebView history is never used for back navigation here.
     */
    override fun goBack() {
        if (visitedUrls.isNotEmpty()) {
            loadNextUrl()
        }
    }

    private fun loadNextUrl() {
        // With one entry, nothing is removed and that entry is reloaded.
        if (visitedUrls.size > 1) {
            visitedUrls.removeAt(visitedUrls.lastIndex)

            /* Skip review urls and the current url. */
            while (
                visitedUrls.isNotEmpty() &&
                (visitedUrls.lastOrNull()?.isReview() == true || currentUrl == visitedUrls.lastOrNull())
            ) {
                // For [home, A, B(review), C] with current C: C is popped, then B is dropped as a
                // review, and A, which differs from C, stops the loop and is loaded next.
                visitedUrls.removeAt(visitedUrls.lastIndex)
            }
        }

        val nextUrl = visitedUrls.lastOrNull()
        currentUrl = nextUrl

        nextUrl?.let {
            WebViewCapture.instrument(this)
            loadUrl(it)
        }
    }

    override fun canGoBack(): Boolean {
        // The size check alone decides this, since a size above 1 already means the list is not
        // empty.
        return visitedUrls.isNotEmpty() && visitedUrls.size > 1
    }
}
