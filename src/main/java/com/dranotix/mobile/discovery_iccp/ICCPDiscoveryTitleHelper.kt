/*
 * Derives a title for each page shown in the discovery WebView and reports it through
 * proxy.onPageTitleUpdated. Page-load callbacks record the loaded URI and emit a title chosen by
 * the URI's kind, with localized string fallbacks. Tracking data from didViewPage supplies richer
 * names. If that data carries a destination URL, it also sets the URI and marks the next page-load
 * callback to be skipped, so the tracking title is not overwritten. An incoming onPageTitleUpdated
 * clears the stored URI and tracking data, and every should… check approves the load.
 */
package com.dranotix.mobile.discovery_iccp

import android.content.Context
import android.net.Uri
import android.util.Log

import com.dranotix.mobile.discovery_iccp.data.ICCPConfigDiscovery
import com.dranotix.mobile.discovery_iccp.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction

internal class ICCPDiscoveryTitleHelper(private val context: Context,
                                        private val proxy: ICCPDiscoveryListenerProxy) : ICCPDiscoveryListener {

    private val TAG = "ICCP-Title"
    private var config: ICCPConfigDiscovery? = null
    private var environment: String? = null
    private var uri: Uri? = null
    private var params: Map<String, String>? = null
    /**
     * Set only when tracking data supplied a destination URL. Exactly one following page-load
     * callback consumes and clears it.
     */
    private var skipNextPageLoad: Boolean = false

    /**
     * An empty environment, or one not in the config's list, leaves both fields unchanged. The !!
     * requires endpoints and their environments to be non-null, otherwise this throws
     * NullPointerException.
     */
    fun setConfig(config: ICCPConfigDiscovery, environment: String) {
        if (environment.isEmpty())
            return
        if (!config.endpoints?.environments!!.contains(environment))
            return
        this.config = config
        this.environment = environment
    }

    /**
     * Without a config or an environment list, any non-empty name is accepted. Otherwise the name
     * must be listed.
     */
    fun setEnvironment(newEnvironment: String) {
        if (newEnvironment.isEmpty())
            return
        if (config?.endpoints?.environments != null)
            if (config!!.endpoints!!.environments!!.contains(newEnvironment) == false)
                return
        environment = newEnvironment
    }

    override fun onLocationChangeRequested() = Unit

    /**
     * Clears uri and params, so displayTitle stays silent until a new page load or tracking event
     * supplies a URI.
     */
    override fun onPageTitleUpdated(pageTitle: CharSequence) {
        reset()
    }

    override fun onMarketChanged(marketId: Int, regionId: Int) = Unit

    override fun shouldLoadArtist(artistID: String?, uri: Uri,
                                  @ICCPEventCategory category: Int): Boolean {
        return true
    }

    override fun onArtistLoaded(artistID: String?, uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun shouldLoadCategory(categories: Array<String>?, uri: Uri, @ICCPEventCategory category: Int): Boolean {
        return true
    }

    override fun onCategoryLoaded(categories: Array<String>?, uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun shouldLoadEvent(eventID: String?, uri: Uri, @ICCPEventCategory category: Int): Boolean {
        return true
    }

    override fun onEventLoaded(eventID: String?, uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun shouldLoadHome(uri: Uri, @ICCPEventCategory category: Int): Boolean {
        return true
    }

    override fun onHomeLoaded(uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun shouldLoadNotSupported(uri: Uri, @ICCPEventCategory category: Int): Boolean {
        return true
    }

    override fun onNotSupportedLoaded(uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun shouldLoadSearch(searchText: String?, uri: Uri, @ICCPEventCategory category: Int): Boolean {
        return true
    }

    override fun onSearchLoaded(searchText: String?, uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun shouldLoadSupported(uri: Uri, @ICCPEventCategory category: Int): Boolean {
        return true
    }

    override fun onSupportedLoaded(uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun shouldLoadVenue(venueID: String?, uri: Uri, @ICCPEventCategory category: Int): Boolean {
        return true
    }

    override fun onVenueLoaded(venueID: String?, uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun shouldLoadVenueArtist(venueID: String?, artistID: String?, uri: Uri, category: Int): Boolean {
        return true
    }

    override fun onVenueArtistLoaded(venueID: String?, artistID: String?, uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) = Unit

    override fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>) = Unit

    override fun didViewPage(pageView: Map<String, String>) {
        countTracking(pageView)
    }

    override fun didPerformActionWith(action: Map<String, String>) = Unit

    /**
     * When the skip flag is set, the URI and title from tracking stay in place for this load.
     */
    private fun countPageLoad(uri: Uri) {
        if (skipNextPageLoad) {
            skipNextPageLoad = false
            Log.d(TAG, "Skipping page load title because of tracking title")
        } else {
            this.uri = uri
            Log.d(TAG, "Setting page load title")
            displayTitle()
        }
    }

    private fun countTracking(params: Map<String, String>) {
        this.params = params
        params["page.pageInfo.destinationURL"]?.let {
            uri = Uri.parse(it)
            skipNextPageLoad = true
        }
        Log.d(TAG, "Setting tracking title")
        displayTitle()
    }

    private fun reset() {
        uri = null
        params = null
    }

    /**
     * Priority is the tracked "pageTitle", then a kind-specific tracking key, then a string
     * resource. The first matching is…() check wins, so reordering the branches can change the
     * kind chosen.
     */
    private fun displayTitle() {
        uri?.let {
            val title = params?.get("pageTitle")
            when {
                it.isArtist() -> {
                    val artist = params?.get("artist.name")
                    proxy.onPageTitleUpdated(title ?: artist ?: context.getString(R.string.title_artist))
                }
                it.isCategory() -> {
                    val category = params?.get("category.major.title")
                    proxy.onPageTitleUpdated(title ?: category ?: context.getString(R.string.title_category))
                }
                it.isEvent() -> {
                    val event = params?.get("page.attributes.eventName")
                    proxy.onPageTitleUpdated(title ?: event ?: context.getString(R.string.title_event))
                }
                it.isHome() -> {
                    proxy.onPageTitleUpdated(title ?: context.getString(R.string.title_ticketmaster))
                }
                it.isSearch() -> {
                    proxy.onPageTitleUpdated(title ?: context.getString(R.string.title_search))
                }
                it.isVenue() -> {
                    val venue = params?.get("venue.name")
                    proxy.onPageTitleUpdated(title ?: venue ?: context.getString(R.string.title_venue))
                }
                it.isVenueArtist() -> {
                    // Each half falls back separately: artist "A" with no venue name gives "A at "
                    // followed by the title_venue string. A tracked pageTitle still overrides the
                    // combined text.
                    val artist = params?.get("venueartist.artist.name") ?: context.getString(R.string.title_artist)
                    val venue = params?.get("venueartist.venue.name") ?: context.getString(R.string.title_venue)
                    val venueArtist = "$artist at $venue"
                    proxy.onPageTitleUpdated(title ?: venueArtist)
                }
                else -> {
                    // URIs of no recognised kind, such as supported or not-supported pages, use
                    // the same fallback as home.
                    proxy.onPageTitleUpdated(title ?: context.getString(R.string.title_ticketmaster))
                }
            }
        }
    }
}
