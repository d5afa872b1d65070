package com.dranotix.mobile.android.library.checkout_payment_util

import android.net.Uri
import android.webkit.WebView
import com.dranotix.android.shared.SharedToolkit
import org.json.JSONObject
import timber.log.Timber

object VenmoUtil {

    private val enableVenmoJs =
        "appviewSetCheckoutDeeplink({ \"platform\": \"Android\", \"appID\": \"Ticketmaster\", \"deeplink\": \"resume:\\/\\/checkout\" })"

    private const val VENMO_PAYMENT_ERROR_KEY = "venmoError"
    private const val VENMO_PAYMENT_NONCE_KEY = "paymentMethodNonce"


    /**
     * Used to set the Venmo deep link (resume://checkout)
     * @param wv the webview passed into the JS evaluation method
     *
     * @return the JS set_deeplink string for debugging
     */
    fun SetCheckoutDeeplink(wv: WebView): String {
        wv.evaluateJavascript(enableVenmoJs, null)
        return enableVenmoJs
    }

    /**
     * Used to check if there is a Venmo payment nonce in the singleton SharedToolkit object.
     * If there is a Venmo payment nonce, dispatch it to the webview via the dwUpdateNonce event.
     * Otherwise, if there is a Venmo error, dispatch the error via the same event.
     * @param checkoutWebView the checkout webview
     * @param error the error text passed to the webview
     */
    fun checkVenmoPaymentUpdate(checkoutWebView: WebView, error: String) {
        // The nonce takes priority. If both a nonce and an error are stored, only the nonce is
        // sent and the error stays stored.
        if (SharedToolkit.getVenmoPaymentNonce() != null) {
            setWebviewVenmoPaymentNonce(checkoutWebView)
        } else if (SharedToolkit.getVenmoPaymentError() != null) {
            setWebviewVenmoPaymentError(checkoutWebView, "Venmo $error")
        }
    }

    /**
     * This calls the setVenmoNonce to set the payment nonce in the webview. Then sets the
     * Venmo payment nonce in the singleton SharedToolkit back to null.
     * @param checkoutWebView the checkout webview
     */
    private fun setWebviewVenmoPaymentNonce(checkoutWebView: WebView) {
        val nonce = SharedToolkit.getVenmoPaymentNonce()
        setVenmoNonce(checkoutWebView, nonce)
        Timber.d("Venmo:  App-> Web:  Venmo setPayment nonce sent")
        // Cleared after dispatch so a later check does not send the same nonce again.
        SharedToolkit.setVenmoPaymentNonce(null)
    }

    /**
     * This calls the setVenmoError to set the payment error in the webview. Then sets the
     * Venmo payment error in the singleton SharedToolkit back to null.
     * @param checkoutWebView the checkout webview
     * @param error the error we are passing in
     */
    private fun setWebviewVenmoPaymentError(checkoutWebView: WebView, error: String) {
        val jsPayload = setVenmoError(checkoutWebView, error)
        Timber.d("Venmo:  App-> Web:  Venmo setPayment nonce: $jsPayload")
        SharedToolkit.setVenmoPaymentError(null)
    }

    /**
     * Used to evaluate the javascript call to set the Venmo payment nonce in the webview
     * @param wv the webview passed into the JS evaluation method
     * @param nonce the payment nonce from Venmo
     *
     * @return the JS set_venmo_nonce string for debugging
     */
    private fun setVenmoNonce(wv: WebView, nonce: String): String {
        // JSONObject.quote wraps the nonce in double quotes and escapes it, so it goes into the
        // script as a single string literal.
        val js = "document.dispatchEvent(new CustomEvent('dwUpdateNonce', { detail: { error: null, nonce: " + JSONObject.quote(nonce) + "} }));"
        wv.evaluateJavascript(js, null)
        return js
    }

    /**
     * Used to evaluate the javascript call to set the Venmo error in the webview
     * @param wv the webview passed into the JS evaluation method
     * @param error the error from Venmo
     *
     * @return the JS set_venmo_error string for debugging
     */
    private fun setVenmoError(wv: WebView, error: String): String {
        val js = "document.dispatchEvent(new CustomEvent('dwUpdateNonce', { detail: { error: " + JSONObject.quote(error) + ", nonce: null} }));"
        wv.evaluateJavascript(js, null)
        return js
    }

    /**
     * Find if there is the payment nonce in the deep link, if so
     * place it in the SharedToolkit. The fragment is read as a query string.
     * @param dataString the data string from the deep link
     *
     * @return true if found the venmo nonce in uri otherwise false
     */
    fun getVenmoPaymentNonce(dataString: String): Boolean {
        val uri = Uri.parse(dataString.replace("#", "?"))
        // Only the presence of the key is checked, so a key with an empty value still returns
        // true.
        if (uri.queryParameterNames.contains(VENMO_PAYMENT_NONCE_KEY)) {
            SharedToolkit.setVenmoPaymentNonce(uri.getQueryParameter(VENMO_PAYMENT_NONCE_KEY))
            return true
        }
        return false
    }

    /**
     * Find if there is a Venmo error in the deep link, if so
     * clear the payment nonce and place the error in the SharedToolkit.
     * The fragment is read as a query string.
     * @param dataString the data string from the deep link
     *
     * @return true if found the venmo error in uri otherwise false
     */
    fun getVenmoError(dataString: String): Boolean {
        val uri = Uri.parse(dataString.replace("#", "?"))
        if (hasVenmoError(uri)) {
            // The nonce is cleared first because checkVenmoPaymentUpdate checks the nonce before
            // the error. A stale nonce would hide this error.
            SharedToolkit.setVenmoPaymentNonce(null)
            SharedToolkit.setVenmoPaymentError("Error")
            return true
        }

        return false
    }

    /**
     * Counts as an error only when the value is exactly "1". Any other value, or no key at all,
     * gives false.
     */
    private fun hasVenmoError(uri: Uri) = uri.queryParameterNames?.contains(VENMO_PAYMENT_ERROR_KEY) == true
            && uri.getQueryParameter(VENMO_PAYMENT_ERROR_KEY) == "1"
}
