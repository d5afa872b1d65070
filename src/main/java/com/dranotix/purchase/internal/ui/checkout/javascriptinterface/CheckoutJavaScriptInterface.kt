package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import android.webkit.JavascriptInterface
import com.dranotix.foundation.analytics.UnifiedWebListener
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.foundation.unified.UnifiedJsInterface
import org.json.JSONObject
import timber.log.Timber

/**
 * The bridge of the checkout page: the unified analytics and sign-in calls go to the listener set
 * with [setListener] (until then they are dropped), and the checkout's own calls (cart time left,
 * order confirmation, ICCP transaction, errors) go to the callbacks. WebView calls the bridge on
 * its own background thread.
 */
internal class CheckoutJavaScriptInterface : UnifiedJsInterface(NoListener) {

    var onCartTimer: ((Long) -> Unit)? = null
    var onOrderConfirmed: ((String) -> Unit)? = null
    var onICCPTransaction: ((String) -> Unit)? = null
    var onError: ((String) -> Unit)? = null

    /**
     * The page reports the seconds its cart still holds the tickets, as {"remainingSeconds": n}.
     * A payload without it is ignored.
     */
    @JavascriptInterface
    fun appviewCartTimer(json: String) {
        Timber.i("$TAG: appviewCartTimer called")
        try {
            val seconds = JSONObject(json).optLong("remainingSeconds", -1L)
            if (seconds >= 0) onCartTimer?.invoke(seconds)
        } catch (e: Exception) {
            Timber.e("$TAG: appviewCartTimer invalid json $e")
        }
    }

    @JavascriptInterface
    fun appviewOrderConfirmation(json: String) {
        Timber.i("$TAG: appviewOrderConfirmation called")
        onOrderConfirmed?.invoke(json)
    }

    @JavascriptInterface
    fun appviewICCPTransaction(json: String) {
        Timber.i("$TAG: appviewICCPTransaction called")
        onICCPTransaction?.invoke(json)
    }

    @JavascriptInterface
    fun didPresentError(error: String?) {
        Timber.i("$TAG: didPresentError called")
        onError?.invoke(error ?: "")
    }

    /** The listener before one is set: every call is logged and dropped. */
    private object NoListener : UnifiedWebListener {
        override fun didViewPage(pageView: Map<String, String>) = drop("didViewPage")
        override fun didPerformActionWith(action: Map<String, String>) = drop("didPerformActionWith")
        override fun didTransaction(
            transaction: Transaction,
            products: List<Product>,
            customAttributes: Map<String, String>
        ) = drop("didTransaction")

        override fun didAddToCart(
            cart: Cart,
            products: List<Product>,
            customAttributes: Map<String, String>
        ) = drop("didAddToCart")

        override fun onShowSignIn(json: String) = drop("onShowSignIn")
        override fun onShowSignIn() = drop("onShowSignIn")
        override fun onUpdateLogin() = drop("onUpdateLogin")
        override fun onLoginStatusRequested() = drop("onLoginStatusRequested")
        override fun onInitMFA(json: String) = drop("onInitMFA")

        private fun drop(name: String) {
            Timber.i("$TAG: $name before a listener was set")
        }
    }

    private companion object {
        const val TAG = "CheckoutJavaScriptInterface"
    }
}
