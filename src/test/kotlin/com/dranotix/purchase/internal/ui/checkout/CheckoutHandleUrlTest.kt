/*
 * Sends single URLs through CheckoutScreen.navigate and checks where each one ends. A URL may load
 * in the checkout, be rewritten with the app-view flag, open outside through an intent, or end the
 * checkout with a callback. calls lists the callbacks in order after started.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.content.Intent
import android.widget.TextView
import com.dranotix.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckoutHandleUrlTest {

    /**
     * Each test gets a new screen without an access token, since JUnit creates the class anew for
     * each test.
     */
    private val screen = CheckoutScreen(accessToken = null)
    private val domain = CheckoutScreen.US_DOMAIN

    /**
     * The next intent the activity started, taken off Robolectric's list, or null if there is
     * none.
     */
    private fun openedOutside(): Intent? = shadowOf(screen.activity).nextStartedActivity

    @Test
    fun marketSitePageLoadsInTheCheckoutAsAppView() {
        assertTrue(screen.navigate("https://www.$domain/checkout/info?f_appview=true"))

        // A page on the www market site is loaded with f_appview replaced by f_appviewglobal=true.
        assertEquals("https://www.$domain/checkout/info?f_appviewglobal=true", screen.loadedUrl)
    }

    @Test
    fun paymentProviderPageLoadsUnchanged() {
        screen.navigate("https://payments.provider.example/pay?f_app=1")

        // A page outside the market site loads with its query untouched, f_app included.
        assertEquals("https://payments.provider.example/pay?f_app=1", screen.loadedUrl)
    }

    @Test
    fun termsPageOfTheMarketSiteOpensOutsideTheCheckout() {
        screen.navigate("https://www.$domain/checkout/terms-and-conditions")

        // The terms page leaves the checkout even though it is on the market site.
        assertEquals("https://www.$domain/checkout/terms-and-conditions", openedOutside()?.dataString)
    }

    @Test
    fun confirmationPageTurnsCancelIntoDoneWhichEndsThePurchase() {
        screen.navigate("https://secure.shop.example/confirmation")
        val button = screen.fragment.requireView().findViewById<TextView>(R.id.navigationView)

        // The confirmation page relabels the navigation button to tm_done; clicking it reports a
        // completed purchase and then closes.
        assertEquals(screen.activity.getString(R.string.tm_done), button.text.toString())
        button.performClick()
        screen.idleUntil { "closed" in screen.calls }
        assertEquals(listOf("started", "finished UserCompletedPurchase", "closed"), screen.calls)
    }

    @Test
    fun searchAgainWithNothingToGoBackToEndsTheCheckout() {
        // With no back history, search again ends the checkout as a dismissal.
        screen.navigate("https://secure.shop.example/list?action=searchAgain")
        screen.idleUntil { screen.calls.size > 1 }

        assertEquals(listOf("started", "finished UserDismissedCheckout"), screen.calls)
    }

    @Test
    fun myOrderPageReportsTheOrderOpened() {
        assertTrue(screen.navigate("https://secure.shop.example/user/order/12345"))

        // The order number at the end of the path is passed on, and this report arrives without
        // any wait.
        assertEquals(listOf("started", "my tickets 12345"), screen.calls)
    }

    @Test
    fun eventPageOfAnotherSiteEndsTheCheckout() {
        // An event page on a site other than the market's ends the checkout.
        screen.navigate("https://secure.shop.example/event/0B00FFFF")
        screen.idleUntil { screen.calls.size > 1 }

        assertEquals(listOf("started", "finished UserDismissedCheckout"), screen.calls)
    }

    @Test
    fun anyOtherLinkOpensOutsideTheApp() {
        val before = screen.loadedUrl

        assertTrue(screen.navigate("https://help.shop.example/faq"))

        assertEquals("https://help.shop.example/faq", openedOutside()?.dataString)
        // The web view keeps its earlier URL, so the link was handed to an intent instead of being
        // loaded.
        assertEquals(before, screen.loadedUrl)
    }
}
