/*
 * Opens the pre-purchase fragment inside HostActivity the way the app does, then checks what its
 * discovery web view does. The tests cover the URL the view first loads for a configuration and
 * how calls through its AndroidDiscovery JavaScript interface reach the navigation and analytics
 * listeners. They also cover what happens on share, on a view rebuild and on back. The two
 * listeners only record into the test's list and counters, which JUnit creates anew for each test.
 * Every test calls open first, since it wires the factory, arguments and fragment and returns the
 * web view the other steps read.
 */
package com.dranotix.prepurchase.base

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.utils.toDomainQueryString
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.foundation.entity.UALPageView
import com.dranotix.foundation.entity.UALUserAction
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMDiscoveryWebView
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseFragmentFactory
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.purchase.HostActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrePurchaseDeepLinkFragmentTest {

    /**
     * Events the page asked the app to open, in order; openEventDetailsPage adds to it, and
     * backPressed counts onPrePurchaseBackPressed calls.
     */
    private val opened = mutableListOf<DiscoveryEvent>()
    private var backPressed = 0

    private val navigation = object : TMPrePurchaseNavigationListener {
        override fun updateCurrentLocation(updateLocationInfo: (UpdateLocationInfo) -> Unit) = Unit
        override fun onPrePurchaseBackPressed() { backPressed++ }
        override fun onPrePurchaseClosed() = Unit
        override fun onDidRequestCurrentLocation(globalMarketDomain: TMMarketDomain, completion: (Location?) -> Unit) = Unit
        override fun onDidUpdateCurrentLocation(globalMarketDomain: TMMarketDomain, location: Location) = Unit
        override fun onDidRequestNativeLocationSelector() = Unit
        override fun openEventDetailsPage(abstractEntity: DiscoveryAbstractEntity, event: DiscoveryEvent) { opened += event }
    }

    /**
     * Counts page views the web page reported; the rebuild test expects it to stay at 1.
     */
    private var pageViews = 0

    private val webAnalytics = object : TMPrePurchaseWebAnalyticsListener {
        override fun onLoadingPage(url: URL) = Unit
        override fun onPageLoadComplete(url: URL, duration: Long) = Unit
        override fun onPageLoadProgressBarTimeout(url: URL, duration: Long) = Unit
        override fun errorOnPageLoad(url: URL, error: Exception) = Unit
        override fun errorOnWebpage(url: URL, error: Exception) = Unit
        override fun onWebpageReportedUALPageView(pageView: UALPageView) { pageViews++ }
        override fun onWebpageReportedUALUserAction(action: UALUserAction) = Unit
    }

    /**
     * setup drives the activity through create, start and resume, so fragments can be added to it
     * at once.
     */
    private val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    private lateinit var fragment: Fragment

    /** Opens the discovery page as the app's PrePurchaseActivity does. */
    private fun open(configuration: TMPrePurchaseWebsiteConfiguration): TMDiscoveryWebView {
        // The factory carries the two listeners; setting it on the fragment manager before
        // instantiating lets the manager rebuild the fragment with the same listeners.
        val factory = TMPrePurchaseFragmentFactory(prePurchaseNavigationListener = navigation, webAnalyticsListener = webAnalytics)
        activity.supportFragmentManager.fragmentFactory = factory
        fragment = factory.instantiatePrePurchase(activity.classLoader)
        // The bundle joins the website configuration with UK authentication parameters and a
        // country configuration that enables only the UK domain and turns the country picker off,
        // which the first test sees as x-flag-webview-country-picker=false.
        fragment.arguments = TMPrePurchase(apigeeKey = "key").getPrePurchaseBundle(
            configuration,
            TMAuthenticationParams(apiKey = "key", clientName = "app", region = TMXDeploymentRegion.UK),
            TMPrePurchaseCountryConfiguration(mapOf(TMMarketDomain.UK to true), showCountryPicker = false)
        )
        // commitNow attaches the fragment synchronously; idling the main looper afterwards runs
        // work the fragment posted, such as the first page load, before the view is read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView().findViewById(R.id.discovery_web_view)
    }

    /**
     * lastLoadedUrl is the last URL Robolectric's shadow recorded for a load on this web view.
     */
    private fun loaded(webView: TMDiscoveryWebView): Uri = Uri.parse(shadowOf(webView).lastLoadedUrl)

    @Test
    fun discoverOpensTheMarketsDiscoveryHomeAsAppView() {
        val uri = loaded(open(TMPrePurchaseWebsiteConfiguration(hostType = TMMarketDomain.UK)))

        assertEquals("https", uri.scheme)
        assertEquals("www." + TMMarketDomain.UK.toDomainQueryString(), uri.host)
        assertEquals("/", uri.path)
        assertEquals("false", uri.getQueryParameter("x-flag-webview-country-picker"))
        assertEquals("true", uri.getQueryParameter("f_appviewglobal"))
        assertEquals("true", uri.getQueryParameter("f_showCitiesInAppHeader"))
        assertEquals("en", uri.getQueryParameter("language"))
    }

    @Test
    fun artistDeepLinkOpensTheArtistPageWithoutTheFavouriteHeart() {
        val uri = loaded(
            open(TMPrePurchaseWebsiteConfiguration(hostType = TMMarketDomain.UK, deepLinkPath = "/the-band-tickets/artist/735647"))
        )

        // A deep link path replaces the home path; the page gets x-flag-app-favorites=false and no
        // country-picker flag at all.
        assertEquals("/the-band-tickets/artist/735647", uri.path)
        assertEquals("false", uri.getQueryParameter("x-flag-app-favorites"))
        assertNull(uri.getQueryParameter("x-flag-webview-country-picker"))
    }

    @Test
    fun eventChosenOnThePageIsHandedToTheAppsNavigation() {
        val webView = open(TMPrePurchaseWebsiteConfiguration(hostType = TMMarketDomain.UK))
        // The bridge is fetched from the shadow by the name the page calls it under, then invoked
        // directly as the page's script would.
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidDiscovery") as DiscoveryJsInterface

        bridge.appviewGoToEventDetailsPage("""{"id":"G5vYZ9","url":"https://www.example/event/G5vYZ9"}""")
        // Idling lets the bridge's call reach the navigation listener if it was posted to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle()

        // The id field of the JSON becomes the event's discoveryID.
        assertEquals(listOf("G5vYZ9"), opened.map { it.discoveryID })
    }

    @Test
    fun aRebuiltViewNeitherSharesNorReportsThePageViewAgain() {
        // A venue known only by its id, with one page view logged through the bridge before
        // sharing.
        val webView = open(TMPrePurchaseWebsiteConfiguration(hostType = TMMarketDomain.UK, entity = DiscoveryVenue(hostID = "1001")))
        (shadowOf(webView).getJavascriptInterface("AndroidDiscovery") as DiscoveryJsInterface).appviewLogPageView("""{"pageType":"venue"}""")
        fragment.requireView().findViewById<Toolbar>(R.id.toolbar_prepurchase)
            .menu.performIdentifierAction(R.id.prepurchase_menu_item_share, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity also removes the intent it returns, so the chooser is taken here and
        // the later null shows that no second start happened.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity?.action)

        // the page's view is rebuilt (as when coming back to it from another screen)
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(activity).nextStartedActivity)
        // The page view logged once before the rebuild is still the only one reported.
        assertEquals(1, pageViews)
    }

    @Test
    fun backOnTheFirstPageIsHandedToTheApp() {
        open(TMPrePurchaseWebsiteConfiguration(hostType = TMMarketDomain.UK))

        // On the first page, back goes to onPrePurchaseBackPressed exactly once.
        activity.onBackPressedDispatcher.onBackPressed()

        assertEquals(1, backPressed)
    }
}
