/*
 * Opens the checkout through CheckoutScreen and checks three things: the first load, cancelling,
 * and the return from an outside payment page. calls records the callbacks the checkout made, in
 * order, starting with started, and idleUntil waits on a condition.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dranotix.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CheckoutFragmentTest {

    @Test
    fun buyTicketsCheckoutOpensSignedInOnTheAppViewUrl() {
        val screen = CheckoutScreen()

        // The order page is loaded with f_appviewglobal=true added.
        assertEquals("https://checkout.${CheckoutScreen.US_DOMAIN}/checkout/order/abc?f_appviewglobal=true", screen.loadedUrl)
        // The default screen's access token ends up as a cookie for the US domain.
        assertEquals("access_token=tok-1", CookieManager.getInstance().getCookie("https://${CheckoutScreen.US_DOMAIN}"))
        assertEquals(listOf("started"), screen.calls)
        assertEquals("The Show", screen.fragment.requireView().findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun cancelAsksToReleaseTheTicketsAndThenEndsTheCheckout() {
        val screen = CheckoutScreen(accessToken = null)

        screen.fragment.requireView().findViewById<TextView>(R.id.navigationView).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Only the dialog's positive answer ends the checkout; the callback can arrive later,
        // hence the wait on calls.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.idleUntil { screen.calls.size > 1 }

        assertEquals(listOf("started", "finished UserDismissedCheckout"), screen.calls)
    }

    @Test
    fun paymentReturnWithoutUrlReopensTheStoredPaymentPage() {
        val screen = CheckoutScreen(accessToken = null)
        val payment = "https://checkout.${CheckoutScreen.US_DOMAIN}/payment/step?f_app=1"
        screen.navigate(payment)
        screen.idleUntil { screen.loadedUrl == payment }
        // Leaves the checkout for a provider page, as a payment step would.
        screen.webView.loadUrl("https://provider.pay.example/authorize")

        // The return link carries no URL, so the checkout goes back to the payment page it stored,
        // not to the provider page loaded last.
        screen.deeplinkDelegate.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("app-return://payments")))
        screen.idleUntil { screen.loadedUrl == payment }

        assertEquals(payment, screen.loadedUrl)
    }
}
