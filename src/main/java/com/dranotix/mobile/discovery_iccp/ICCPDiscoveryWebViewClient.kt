/*
 * Decides, for each URL the web view is about to load, whether it may load by sorting it into a
 * page kind and asking the listener. It reports each finished page to the listener in the same
 * way. The host checks read config and environment, so no URL counts as a discovery page until
 * setConfig has run. Main-frame discovery pages are rewritten through asDiscoveryPage and reloaded
 * when that changes them. Added clients are asked about navigation last and are told of each page
 * start and finish.
 */
package com.dranotix.mobile.discovery_iccp

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dranotix.mobile.discovery_iccp.data.ICCPConfigDiscovery

/**
 * Sorts each URL the web view is about to load into a discovery page (artist, event, venue, ...),
 * a supported outside URL or an unsupported one, asks the listener whether it may load, and tells
 * the listener once it has loaded. Links to the environment's override host are kept on the
 * environment's own host, and discovery pages always carry the in-app and region parameters (and
 * the consent ones once consent is given). Clients added with addWebViewClient also see each
 * navigation and page load.
 */
class ICCPDiscoveryWebViewClient(private val listener: ICCPDiscoveryListener) : WebViewClient() {

    /**
     * While null, asDiscoveryPage adds no region parameter.
     */
    var discovery: ICCPDiscovery? = null

    private var config: ICCPConfigDiscovery? = null
    private var environment: String? = null
    /**
     * Extra clients, kept in the order added; addWebViewClient skips a client already present, so
     * none is notified twice.
     */
    private val clients = mutableListOf<WebViewClient>()
    /**
     * Consent parameters are added only while both this flag and consentVendorsGiven are true.
     */
    private var consentCategoriesGiven = false
    private var consentVendorsGiven = false

    /**
     * Until this runs, config is null, so isDiscoveryPage and isSupported both answer false and
     * every URL goes to the not-supported callbacks.
     */
    fun setConfig(config: ICCPConfigDiscovery, environment: String) {
        this.config = config
        this.environment = environment
    }

    /**
     * Changes only which environment's hosts are read; config stays as set.
     */
    fun setEnvironment(environment: String) {
        this.environment = environment
    }

    fun addWebViewClient(client: WebViewClient) {
        if (!clients.contains(client)) clients.add(client)
    }

    fun getConsentCategoriesGiven(): Boolean = consentCategoriesGiven

    fun setConsentCategoriesGiven(given: Boolean) {
        consentCategoriesGiven = given
    }

    fun getConsentVendorsGiven(): Boolean = consentVendorsGiven

    fun setConsentVendorsGiven(given: Boolean) {
        consentVendorsGiven = given
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        val category = if (request.isForMainFrame) ICCPEventCategory.NAVIGATION else ICCPEventCategory.EMBEDDED
        // A refusal returns true, so the web view does not load the URL, and the added clients are
        // not asked.
        if (!shouldLoad(uri, category)) return true

        // Only main-frame discovery pages are rewritten; loads in frames go ahead as requested.
        if (isDiscoveryPage(uri) && request.isForMainFrame) {
            val target = asDiscoveryPage(uri)
            // When the rewrite changes nothing, the load goes on; otherwise this load is cancelled
            // and the rewritten URL is loaded in its place.
            if (target != uri) {
                view.loadUrl(target.toString())
                return true
            }
        }
        // With no added clients this is false and the web view loads the URL; any stops at the
        // first client that returns true, so later clients are not asked.
        return clients.any { it.shouldOverrideUrlLoading(view, request) }
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        clients.forEach { it.onPageStarted(view, url, favicon) }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Finished pages are always reported as NAVIGATION; a null url skips the listener, but the
        // clients still hear of it.
        if (url != null) onLoaded(Uri.parse(url), ICCPEventCategory.NAVIGATION)
        clients.forEach { it.onPageFinished(view, url) }
    }

    /**
     * Null when config is unset or has no endpoint for environment; the authority keeps any port,
     * so hosts are compared including it.
     */
    private fun environmentHost(): String? =
        config?.endpoints?.getEndpoint(environment)?.uri?.let { Uri.parse(it).authority }

    private fun overrideHost(): String? =
        config?.endpoints?.getOverride(environment)?.uri?.let { Uri.parse(it).authority }

    private fun isDiscoveryPage(uri: Uri): Boolean {
        val authority = uri.authority ?: return false
        // When both hosts are null, a URL with an authority matches neither, so it is not a
        // discovery page.
        return authority == environmentHost() || authority == overrideHost()
    }

    private fun isSupported(uri: Uri): Boolean = config?.supported?.isSupported(uri) == true

    /**
     * The same page on the environment's host, with the in-app, region and consent parameters.
     */
    private fun asDiscoveryPage(uri: Uri): Uri {
        // Moves the page onto the environment's host, so links to the override host load from the
        // environment's own host.
        var page = uri.setAuthority(environmentHost())
        if (!page.isICCP()) page = page.asICCP()
        discovery?.let {
            // A region parameter already in the URL is kept; otherwise the region id comes from
            // discovery.
            if (page.getQueryParameter("region") == null) page = page.withRegion(it.getRegionId())
        }
        if (consentCategoriesGiven && consentVendorsGiven) {
            page = page.withConsentCategories().withConsentVendors()
        }
        return page
    }

    /**
     * Tests run top down and the first match wins, so a URL matching both venue-artist and artist
     * or venue goes to shouldLoadVenueArtist; a discovery page matching no test is treated as
     * supported.
     */
    private fun shouldLoad(uri: Uri, category: Int): Boolean = when {
        !isDiscoveryPage(uri) ->
            if (isSupported(uri)) listener.shouldLoadSupported(uri, category)
            else listener.shouldLoadNotSupported(uri, category)
        uri.isVenueArtist() -> listener.shouldLoadVenueArtist(uri.getVenue(), uri.getArtist(), uri, category)
        uri.isArtist() -> listener.shouldLoadArtist(uri.getArtist(), uri, category)
        uri.isEvent() -> listener.shouldLoadEvent(uri.getEvent(), uri, category)
        uri.isVenue() -> listener.shouldLoadVenue(uri.getVenue(), uri, category)
        uri.isSearch() -> listener.shouldLoadSearch(uri.getSearch(), uri, category)
        uri.isCategory() -> listener.shouldLoadCategory(uri.getCategory(), uri, category)
        uri.isHome() -> listener.shouldLoadHome(uri, category)
        else -> listener.shouldLoadSupported(uri, category)
    }

    /**
     * Runs the same tests in the same order as shouldLoad, so a given URL is reported under the
     * kind it was approved as; keep the two in step.
     */
    private fun onLoaded(uri: Uri, category: Int) = when {
        !isDiscoveryPage(uri) ->
            if (isSupported(uri)) listener.onSupportedLoaded(uri, category)
            else listener.onNotSupportedLoaded(uri, category)
        uri.isVenueArtist() -> listener.onVenueArtistLoaded(uri.getVenue(), uri.getArtist(), uri, category)
        uri.isArtist() -> listener.onArtistLoaded(uri.getArtist(), uri, category)
        uri.isEvent() -> listener.onEventLoaded(uri.getEvent(), uri, category)
        uri.isVenue() -> listener.onVenueLoaded(uri.getVenue(), uri, category)
        uri.isSearch() -> listener.onSearchLoaded(uri.getSearch(), uri, category)
        uri.isCategory() -> listener.onCategoryLoaded(uri.getCategory(), uri, category)
        uri.isHome() -> listener.onHomeLoaded(uri, category)
        else -> listener.onSupportedLoaded(uri, category)
    }
}
