/*
 * A WebView that shows a discovery website and turns app requests (home, search, artist, event,
 * venue, venue artist) into page URLs for the endpoint of the selected environment. Config,
 * environment and an optional market override are kept here and pushed to the web client and title
 * helper, and any change of config or environment reloads the home page. Each page URL carries an
 * in-app flag and the resolved region, plus consent parameters only when the web client reports
 * both categories and vendors as given. One listener proxy is shared by the web client, the
 * JavaScript bridge and the title helper, and outside listeners are added to it. Every URL passes
 * through getLoadingUrl before it is loaded.
 */
package com.dranotix.mobile.discovery_iccp

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigDiscovery
import com.dranotix.mobile.discovery_iccp.data.ICCPDiscoveryUser
import io.lormelix.capture.webview.WebViewCapture
import java.net.URLEncoder
import java.util.Locale

class ICCPDiscoveryWebView : WebView,
    ICCPDiscovery {
    private val tag = "ICCP-DiscoWebView"

    /**
     * Each constructor ends in init, so settings, clients and the title helper are in place
     * however the view is created or inflated.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Null until setConfig accepts a config; while null every open method does nothing and
     * getRegionId returns -1.
     */
    private var config: ICCPConfigDiscovery? = null
    private var user: ICCPDiscoveryUser? = null
    /**
     * Market override from setMarketId; once set it wins over the config's market and cannot be
     * cleared, because null is ignored.
     */
    private var marketId: Int? = null
    /**
     * Key passed to getEndpoint to choose the base URL; kept in step with webClient and
     * titleHelper.
     */
    private var environment: String? = null

    /**
     * Single fan-out point handed to the web client, the JavaScript client and the title helper,
     * so one listener list serves all three.
     */
    private val discoveryProxy = ICCPDiscoveryListenerProxyImpl()
    private val webClient = ICCPDiscoveryWebViewClient(discoveryProxy)
    private val jsClient = ICCPDiscoveryJSClient("android", discoveryProxy)
    private val chromeClient = WebChromeClient()
    /**
     * Built in init because it needs the Context; it is registered on the proxy and gets every
     * accepted config or environment change.
     */
    private lateinit var titleHelper: ICCPDiscoveryTitleHelper

    fun getICCPDiscoveryWebViewClient(): ICCPDiscoveryWebViewClient = webClient

    private fun init(context: Context) {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.setAppCacheEnabled(true)
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setSupportZoom(false)

        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        webChromeClient = chromeClient

        // The client gets its back-reference to this view before it is installed as the view's
        // client.
        webClient.discovery = this
        webViewClient = webClient

        // Exposes jsClient to page scripts under jsClient.name; jsClient was built with the shared
        // proxy.
        addJavascriptInterface(jsClient, jsClient.name)

        titleHelper = ICCPDiscoveryTitleHelper(context, discoveryProxy)
        discoveryProxy.addListener(titleHelper)
    }

    /**
     * Null is ignored; extra clients are handed to webClient rather than set on the view, so
     * webClient stays installed.
     */
    fun addWebViewClient(client: WebViewClient?) {
        if (client != null) {
            webClient.addWebViewClient(client)
        }
    }

    /**
     * Rejects an empty environment or one absent from the config's environments, leaving the old
     * state untouched.
     */
    override fun setConfig(config: ICCPConfigDiscovery, environment: String) {
        if (environment.isEmpty()) return
        if (!config.endpoints.environments.contains(environment)) return

        // Acts only on a real change; the fields are set before openHome because openHome reads
        // them.
        if (config != this.config || environment != this.environment) {
            this.config = config
            this.environment = environment
            webClient.setConfig(config, environment)
            titleHelper.setConfig(config, environment)
            openHome()
        }
    }

    override fun setEnvironment(environemnt: String) {
        if (environemnt.isEmpty()) return
        // With no config the check yields null, not false, so any non-empty name is accepted and
        // openHome then loads nothing.
        if (config?.endpoints?.environments?.contains(environemnt) == false) return

        if (environemnt != environment) {
            environment = environemnt
            webClient.setEnvironment(environemnt)
            titleHelper.setEnvironment(environemnt)
            openHome()
        }
    }

    /**
     * Replaces any earlier user with a new ICCPDiscoveryUser built from these values.
     */
    override fun setUser(
        email: String,
        firstName: String,
        lastName: String,
        memberId: String,
        hmacId: String,
        countryCode: String
    ) {
        user = ICCPDiscoveryUser(email, firstName, lastName, memberId, hmacId, countryCode)
    }

    override fun addListener(listener: ICCPDiscoveryListener) = discoveryProxy.addListener(listener)

    override fun removeListener(listener: ICCPDiscoveryListener) =
        discoveryProxy.removeListener(listener)

    /**
     * Override first, then the config's market, else -1; e.g. no override and a config market of 7
     * gives 7.
     */
    override fun getMarketId() = marketId
        ?: config?.market?.marketId
        ?: -1

    /**
     * Notifies listeners with the resolved market and region but does not reload the page.
     */
    override fun setMarketId(marketId: Int?) {
        if (marketId != null && marketId != this.marketId) {
            this.marketId = marketId
            discoveryProxy.onMarketChanged(getMarketId(), getRegionId())
        }
    }

    /**
     * Looks the region up for the override market, or the config market when there is no override;
     * -1 without a config.
     */
    override fun getRegionId() = config?.let { it.regions.getRegionId(marketId ?: it.market.marketId) }
        ?: -1

    override fun getEnvironments(): Set<String> = config?.endpoints?.environments ?: setOf()

    /**
     * With artist 42, region 3 and no consent, the text after the endpoint is
     * /artist/42?f_app=true&region=3.
     */
    override fun openArtist(artistID: String) {
        if (artistID.isEmpty()) return

        Log.d(tag, "Opening artist: $artistID")
        config?.endpoints?.getEndpoint(environment)?.let {
            // Both consent flags from webClient must be true for the consent parameters to be
            // added.
            if (webClient.getConsentCategoriesGiven() && webClient.getConsentVendorsGiven()) {
                openUrl(it.uri + "/artist/" + artistID + "?" + DISCOVERY_IN_APP_PARAM + "&" + REGION_PARAM + getRegionId() + "&" + CONSENT_CATEGORIES_PARAM + "&" + CONSENT_VENDORS_PARAM)
            } else {
                openUrl(it.uri + "/artist/" + artistID + "?" + DISCOVERY_IN_APP_PARAM + "&" + REGION_PARAM + getRegionId())
            }
        }
    }

    override fun openEvent(eventID: String) {
        if (eventID.isEmpty()) return

        Log.d(tag, "Opening event: $eventID")
        config?.endpoints?.getEndpoint(environment)?.let {
            if (webClient.getConsentCategoriesGiven() && webClient.getConsentVendorsGiven()) {
                openUrl(it.uri + "/event/" + eventID + "?" + DISCOVERY_IN_APP_PARAM + "&" + REGION_PARAM + getRegionId() + "&" + CONSENT_CATEGORIES_PARAM + "&" + CONSENT_VENDORS_PARAM)
            } else {
                openUrl(it.uri + "/event/" + eventID + "?" + DISCOVERY_IN_APP_PARAM + "&" + REGION_PARAM + getRegionId())
            }
        }
    }

    /**
     * Called by setConfig and setEnvironment after a change; loads nothing when there is no config
     * or no endpoint for the environment.
     */
    override fun openHome() {
        Log.d(tag, "Opening home")
        config?.endpoints?.getEndpoint(environment)?.let {
            if (webClient.getConsentCategoriesGiven() && webClient.getConsentVendorsGiven()) {
                // With region 5 and consent given this yields the endpoint plus
                // "/?f_app=true&region=5&consent_categories=all&consent_vendors=all".
                openUrl(it.uri + "/?" + DISCOVERY_IN_APP_PARAM + "&" + REGION_PARAM + getRegionId() + "&" + CONSENT_CATEGORIES_PARAM + "&" + CONSENT_VENDORS_PARAM)
            } else {
                openUrl(it.uri + "/?" + DISCOVERY_IN_APP_PARAM + "&" + REGION_PARAM + getRegionId())
            }
        }
    }

    /**
     * Null or empty text opens the bare search page with only the fixed parameters.
     */
    override fun openSearch(searchText: String?) {
        if (searchText == null || searchText.isEmpty()) {
            Log.d(tag, "Searching for: null or empty")
            config?.endpoints?.getEndpoint(environment)?.let {
                if (webClient.getConsentCategoriesGiven() && webClient.getConsentVendorsGiven()) {
                    openUrl(it.uri + "/search?" + DISCOVERY_IN_APP_PARAM + "&" + REGION_PARAM + getRegionId() + "&" + CONSENT_CATEGORIES_PARAM + "&" + CONSENT_VENDORS_PARAM)
                } else {
                    openUrl(it.uri + "/search?" + DISCOVERY_IN_APP_PARAM + "&" + REGION_PARAM + getRegionId())
                }
            }
        } else {
            Log.d(tag, "Searching for: \"$searchText\"")
            config?.endpoints?.getEndpoint(environment)?.let {
                if (webClient.getConsentCategoriesGiven() && webClient.getConsentVendorsGiven()) {
                    // The text is URL-encoded as UTF-8 form data, so "rock band" becomes
                    // q=rock+band, placed before the fixed parameters.
                    openUrl(it.uri + "/search?q=" + URLEncoder.encode(searchText, "utf-8") + "&" + DISCOVERY_IN_APP_PARAM + "&" + REGION_PARAM + getRegionId() + "&" + CONSENT_CATEGORIES_PARAM + "&" + CONSENT_VENDORS_PARAM)
                } else {
                    openUrl(it.uri + "/search?q=" + URLEncoder.encode(searchText, "utf-8") + "&" + DISCOVERY_IN_APP_PARAM + "&" + REGION_PARAM + getRegionId())
                }
            }
        }
    }

    /**
     * Every open method ends here; the URL is rewritten by getLoadingUrl and the view is passed to
     * WebViewCapture.instrument before each load.
     */
    override fun openUrl(url: String) {
        Log.d(tag, "Opening url: ${getLoadingUrl(url)}")
        val loadingUrl = getLoadingUrl(url)

        // NOTE: instrument this WebView for lormelix capture
        WebViewCapture.instrument(this)

        loadUrl(loadingUrl)
    }

    /**
     * Parses the URL and applies withLanguage with the default locale's language code only when
     * the config's market buildSuffix equals "MX"; otherwise it returns the parsed URL unchanged.
     * With no config the chain yields null, which does not equal "MX".
     */
    private fun getLoadingUrl(url: String): String {
        var uri = Uri.parse(url)
        val locale = Locale.getDefault()
        val language = locale.language

        if (config?.market?.buildSuffix.equals("MX")) {
            uri = uri.withLanguage(language)
        }

        return uri.toString()
    }

    override fun openVenue(venueID: String) {
        if (venueID.isEmpty()) return

        Log.d(tag, "Opening venue: $venueID")
        config?.endpoints?.getEndpoint(environment)?.let {
            if (webClient.getConsentCategoriesGiven() && webClient.getConsentVendorsGiven()) {
                openUrl(it.uri + "/venue/" + venueID + "?" + DISCOVERY_IN_APP_PARAM + "&" + REGION_PARAM + getRegionId() + "&" + CONSENT_CATEGORIES_PARAM + "&" + CONSENT_VENDORS_PARAM)
            } else {
                openUrl(it.uri + "/venue/" + venueID + "?" + DISCOVERY_IN_APP_PARAM + "&" + REGION_PARAM + getRegionId())
            }
        }
    }

    /**
     * Both IDs are required; they become two path segments, e.g. /venueartist/8/15 followed by the
     * usual query.
     */
    override fun openVenueArtist(venueID: String, artistID: String) {
        if (venueID.isEmpty()) return
        if (artistID.isEmpty()) return

        Log.d(tag, "Opening venue artist " + venueID + "/" + artistID)
        config?.endpoints?.getEndpoint(environment)?.let {
            if (webClient.getConsentCategoriesGiven() && webClient.getConsentVendorsGiven()) {
                openUrl(it.uri + "/venueartist/" + venueID + "/" + artistID + "?" + DISCOVERY_IN_APP_PARAM + "&" + REGION_PARAM + getRegionId() + "&" + CONSENT_CATEGORIES_PARAM + "&" + CONSENT_VENDORS_PARAM)
            } else {
                openUrl(it.uri + "/venueartist/" + venueID + "/" + artistID + "?" + DISCOVERY_IN_APP_PARAM + "&" + REGION_PARAM + getRegionId())
            }
        }
    }

    /**
     * Fixed query pieces joined with & after the path; consent values are always all, and
     * REGION_PARAM takes the region number appended to it.
     */
    companion object {
        private const val DISCOVERY_IN_APP_PARAM = "f_app=true"
        private const val REGION_PARAM = "region="
        private const val CONSENT_CATEGORIES_PARAM = "consent_categories=all"
        private const val CONSENT_VENDORS_PARAM = "consent_vendors=all"
    }
}
