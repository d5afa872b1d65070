/*
 * Opens WebViewActivity and related screens with URL extras, and hands links straight to the web
 * view's client as a page would, to check where each kind of link goes. meet calls
 * shouldOverrideUrlLoading on the client recorded by the shadow. The effect is read from the
 * shadow's last loaded URL, the next started intent, or whether the activity is finishing. setUp
 * installs a tracker proxy that returns null for every call; tearDown removes it.
 */
package com.dranotix.mobile.android.library.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.tracking.Tracker
import com.dranotix.mobile.android.library.R
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 21, the special landing web pages: the in-app web view loads the page it is given, and the
 * links its page meets are routed by its URL handler (the summer concerts link to the fan-based
 * marketing page, which loads it).
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        initSharedToolkit(app)
        // the pages count a page view on resume; a tracker that records nothing
        SharedToolkit.setTracker(Proxy.newProxyInstance(Tracker::class.java.classLoader, arrayOf(Tracker::class.java)) { _, _, _ -> null } as Tracker)
    }

    @After
    fun tearDown() {
        SharedToolkit.setTracker(null)
    }

    /**
     * The page is given its URL and a toolbar title through the "URL" and "PAGE_TITLE" extras.
     */
    private fun open(url: String): WebViewActivity {
        val intent = Intent(app, WebViewActivity::class.java).putExtra("URL", url).putExtra("PAGE_TITLE", "Deals")
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    private fun WebViewActivity.webView() = findViewById<WebView>(R.id.webview)

    /** The page meets [url] (a link followed or a redirect), as the web view hands it to its client. */
    private fun WebViewActivity.meet(url: String) {
        // The client's boolean answer is ignored; the tests check only what the call did.
        shadowOf(webView()).webViewClient.shouldOverrideUrlLoading(webView(), url)
    }

    @Test
    fun aSummerConcertsLinkInAPageOpensTheFanMarketingPageThatLoadsIt() {
        val page = open("https://www.eventshop-com.example/deals")
        // The opening load happens during setup, so the page URL is already the last one loaded.
        assertEquals("https://www.eventshop-com.example/deals", shadowOf(page.webView()).lastLoadedUrl)

        page.meet("https://www.eventshop-com.example/summerconcerts?title=Summer%20Nights")

        val started = shadowOf(page).nextStartedActivity
        assertEquals(FanBasedMarketingWebViewActivity::class.java.name, started.component?.className)
        // The page finishes once it has handed the link to the marketing screen.
        assertTrue(page.isFinishing)
        // The landing screen is built from the started intent itself, so it gets exactly the
        // extras the page put in it. Its toolbar title is the link's title parameter, decoded from
        // "Summer%20Nights" to "Summer Nights".
        val landing = Robolectric.buildActivity(FanBasedMarketingWebViewActivity::class.java, started).setup().get()
        assertEquals(
            "https://www.eventshop-com.example/summerconcerts?title=Summer%20Nights",
            shadowOf(landing.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        )
        assertEquals("Summer Nights", landing.supportActionBar?.title)
    }

    @Test
    fun linksThatNoRouteTakesAreHandledByTheirKind() {
        val page = open("https://www.eventshop-com.example/deals")

        // Each link is checked before the next one is fed in, because nextStartedActivity takes
        // intents from a queue one at a time.
        page.meet("tel:5551234567")
        assertEquals(Intent.ACTION_DIAL, shadowOf(page).nextStartedActivity.action)

        // A link on this host stays in the same web view and the page stays open, while the next
        // host's link leaves for a view intent.
        page.meet("https://help.example/faq")
        assertEquals("https://help.example/faq", shadowOf(page.webView()).lastLoadedUrl)
        assertFalse(page.isFinishing)

        page.meet("https://www.dranotix.com/about")
        val browser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.dranotix.com/about", browser.dataString)

        // A closewebview path finishes the page.
        page.meet("https://www.eventshop-com.example/closewebview")
        assertTrue(page.isFinishing)
    }

    @Test
    fun aMailtoLinkWithCopiesGivesTheMailAppEachCopyAddress() {
        val page = open("https://www.eventshop-com.example/deals")

        // The cc query value is split on its comma into the EXTRA_CC array, in the order given.
        page.meet("mailto:help@eventshop.example?cc=sam@example.com,alex@example.com&subject=Tickets")

        val mail = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("sam@example.com", "alex@example.com"), mail.getStringArrayExtra(Intent.EXTRA_CC)?.toList())
    }

    @Test
    fun theFavouritesSearchShowsItsPageUnderItsToolbar() {
        val search = Robolectric.buildActivity(FavoritesSearchActivity::class.java).setup().get()
        // Runs the queued main-thread work so the page load has happened before the web view is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val webView = search.findViewById<WebView>(R.id.favorites_webview)
        assertTrue(webView.isShown)
        assertEquals("https://www.eventshop-com.example/favorites?tab=0&language=en-us", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aLinkKeepsTheCaseOfItsPathAndQuery() {
        // an inbox message's page hands its links on to a page that takes the app's links
        val inbox = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java)
            .putExtra("URL", "https://help.example/inbox").putExtra("isInboxItemContent", true)).setup().get()
        // The inbox page does not load the link itself: it starts a WebViewActivity with the link
        // in its "URL" extra, with path and query in their original case.
        inbox.meet("https://help.example/Docs/Guide?token=AbC")
        val started = shadowOf(inbox).nextStartedActivity
        assertEquals("https://help.example/Docs/Guide?token=AbC", started.getStringExtra("URL"))

        // The second page is built from the started intent and loads its own link in place, again
        // keeping the case.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        page.meet("https://help.example/Docs/Next?token=XyZ")
        assertEquals("https://help.example/Docs/Next?token=XyZ", shadowOf(page.webView()).lastLoadedUrl)
    }
}
