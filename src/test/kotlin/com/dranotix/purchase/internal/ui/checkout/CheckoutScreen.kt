/*
 * Builds the checkout screen in a Robolectric host activity through the purchase fragment factory,
 * and records what its listeners are told as text labels in `calls`. Construction clears cookies,
 * installs the factory on the activity's fragment manager, attaches the fragment with its checkout
 * parameters, and then runs the main looper until the web view has been given a URL. `navigate`
 * hands a main-frame GET request straight to the web view client the fragment installed. It then
 * runs the looper, so any listener calls the answer triggers are already in `calls` when it
 * returns.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.utils.toDomainQueryString
import com.dranotix.purchase.HostActivity
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.purchase.listener.TMPurchaseDeeplinkDelegate
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.retail.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The checkout screen as the ticket page opens it: built by the host's [TMPurchaseFragmentFactory]
 * in a plain activity, with listeners that record what they are told.
 */
internal class CheckoutScreen(
    checkoutUrl: String = "https://checkout.$US_DOMAIN/checkout/order/abc?f_appview=true",
    accessToken: String? = "tok-1"
) {
    /**
     * Passed into the checkout parameters below. Listener labels such as "my tickets G5vYZ9" take
     * their id from it.
     */
    val event = DiscoveryEvent(discoveryID = "G5vYZ9", hostID = "0B00ABCD", name = "The Show")
    /**
     * Holds labels in the order the listeners are called. The "finished" and "sub page" labels
     * carry the enum value's text, so tests compare whole strings such as "finished <reason>".
     */
    val calls = mutableListOf<String>()
    /**
     * Handed to the factory below and kept as a property, so a test reaches the same instance the
     * checkout was built with.
     */
    val deeplinkDelegate = TMPurchaseDeeplinkDelegate()

    val activity: HostActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    val fragment: CheckoutFragment

    init {
        // CookieManager is shared by the whole process, so this clears cookies an earlier test
        // saved before the checkout starts. The null callback means nothing is told when the
        // clearing ends.
        CookieManager.getInstance().removeAllCookies(null)
        // Records only the close and error calls. The label drops the exception itself.
        val navigation = object : TMPurchaseNavigationListener {
            override fun onPurchaseClosed() { calls += "closed" }
            override fun errorOnEventDetailsPage(error: Exception) { calls += "error" }
        }
        // The ticket-selection and menu callbacks return Unit and record nothing, so `calls` holds
        // only checkout-side events.
        val analytics = object : TMPurchaseUserAnalyticsListener {
            override fun onTicketSelectionStarted(event: DiscoveryEvent) = Unit
            override fun onTicketSelectionFinished(event: DiscoveryEvent, reason: TMTicketSelectionEndReason) = Unit
            override fun onCheckoutStarted(event: DiscoveryEvent) { calls += "started" }
            override fun onCheckoutFinished(event: DiscoveryEvent, reason: TMCheckoutEndReason) { calls += "finished $reason" }
            override fun onTicketPurchased(event: DiscoveryEvent, order: TMPurchaseOrder) { calls += "purchased" }
            override fun onManageMyTicketsOpened(event: DiscoveryEvent) { calls += "my tickets ${event.discoveryID}" }
            override fun onMenuItemSelected(event: DiscoveryEvent, menuItemSelected: TMGEDPPanelItem) = Unit
            override fun onSubPageOpened(event: DiscoveryEvent, subPage: TMPurchaseSubPage) { calls += "sub page $subPage" }
        }
        val factory = TMPurchaseFragmentFactory(
            tmPurchaseNavigationListener = navigation,
            tmPurchaseUserAnalyticsListener = analytics,
            tmPurchaseDeeplinkDelegate = deeplinkDelegate
        )
        // The factory is set on the fragment manager before any transaction. A fragment the
        // manager later recreates is then built by the same factory, with these listeners.
        activity.supportFragmentManager.fragmentFactory = factory
        // The cast throws at construction if the factory's checkout fragment is of another type.
        fragment = factory.instantiateCheckout(activity.classLoader) as CheckoutFragment
        // Arguments must be in place before the fragment is added, because the fragment reads them
        // when it is created.
        fragment.arguments = CheckoutFragment.arguments(
            CheckoutParams(checkoutUrl, event, TMMarketDomain.US, TMEnvironment.Production, accessToken)
        )
        // commitNow runs the transaction at once, so the fragment's view and web view exist before
        // the wait below starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // This returns after at most 5 s whether or not a URL was loaded. A test that reads
        // `loadedUrl` may therefore still see null.
        idleUntil { loadedUrl != null }
    }

    /**
     * Looked up on each read from the fragment's current view. requireView throws once the view is
     * gone.
     */
    val webView: WebView
        get() = fragment.requireView().findViewById(R.id.webView)

    /**
     * The last URL handed to loadUrl, as the Robolectric shadow records it. It is null before any
     * load.
     */
    val loadedUrl: String?
        get() = shadowOf(webView).lastLoadedUrl

    /** The page asks to go to [url]: what the checkout's web view client answers. */
    fun navigate(url: String): Boolean {
        // Stands in for a top-level, user-started GET with no headers, the kind of navigation the
        // client decides on.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        // Calls the installed client the way WebView itself would. The returned flag is true when
        // the client takes the navigation over instead of letting the page load it.
        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
        // Runs work the client posted to the main thread, such as listener calls, before the flag
        // is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return handled
    }

    /** Runs the main looper until [done] (the cookie save of the start runs on an IO thread). */
    fun idleUntil(done: () -> Boolean) {
        // 5_000_000_000 ns is 5 s. The do-while idles at least once even when `done` already
        // holds, and a timeout ends the loop quietly instead of failing.
        val deadline = System.nanoTime() + 5_000_000_000L
        do {
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.nanoTime() < deadline)
    }

    companion object {
        /**
         * Tied to the US market, the same market the checkout parameters use, so the default
         * checkout URL is on the domain under test.
         */
        val US_DOMAIN: String = TMMarketDomain.US.toDomainQueryString()
    }
}
