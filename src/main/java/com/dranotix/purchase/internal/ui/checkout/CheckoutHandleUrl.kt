/*
 * Decides what the checkout WebView does with each navigated URL: the branches of one when
 * expression are tried in order and the first match wins. Depending on the branch, the URL goes
 * back into the WebView through CheckoutViewModel, opens in a browser or Custom Tabs, fires
 * analytics listener callbacks, or changes the toolbar and navigation. A private helper limits
 * browser launches to http and https links. The function returns true on every path.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.internal.extension.isTermsConditionsUrl
import com.dranotix.purchase.internal.extension.openInCustomTabs
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmCheckoutBinding
import timber.log.Timber

/**
 * Determines whether a URL should be loaded in the WebView, handling navigation to success pages,
 * external links, terms and conditions, event URLs, and other cases.
 */
internal fun CheckoutFragment.shouldOverrideUrl(
    urlObject: Uri?,
    checkoutViewModel: CheckoutViewModel,
    checkoutParams: CheckoutParams,
    fragmentTmCheckoutBinding: FragmentTmCheckoutBinding
): Boolean {
    // A null urlObject yields the text "null" here, so the string checks below still run against
    // that text.
    val url = urlObject.toString()
    Timber.i("XXX-CheckoutHandleUrl shouldOverrideUrlLoading url: $url")

    when {
        // Handle URLs that should be loaded inside the WebView
        checkoutViewModel.isUrlAllowedToLoadInWebView(url) && !isTermsConditionsUrl(urlObject) -> {
            // Terms and conditions URLs skip this branch even when allowed, ending in a later one,
            // usually the Custom Tabs default. A URL needing a payment update goes to the view
            // model in its original form; other allowed URLs are loaded as their rebuilt mobile
            // form.
            val mobileUrl = checkoutViewModel.buildMobileUrl(url)
            Timber.d("XXX-CheckoutHandleUrl isUrlAllowedToLoadInWebView")

            // Redirect to payment URL if needed
            if (checkoutViewModel.shouldUpdatePaymentUrl(urlObject.toString())) {
                checkoutViewModel.updateCheckoutPaymentUrl(urlObject.toString())
            } else {
                checkoutViewModel.loadUrl(mobileUrl)
            }
        }

        // Handle payments URL
        checkoutViewModel.isPaymentsUrl(url) -> {
            Timber.d("XXX-CheckoutHandleUrl isPaymentsUrl")
            checkoutViewModel.loadUrl(url)
        }

        // Handle "searchAgain" and "tryAgain" with goBack() instead of reloading
        url.contains("searchAgain", ignoreCase = true) ||
                url.contains("tryAgain", ignoreCase = true) -> {
            // Matching is case-insensitive and looks anywhere in the URL, so a query value
            // containing tryAgain also triggers going back.
            Timber.d("XXX-CheckoutHandleUrl SEARCH_AGAIN orTRY_AGAIN ")
            goBack()
        }

        // Handle confirmation URL: show Done button
        url.contains("confirmation", ignoreCase = true) -> {
            Timber.d("XXX-CheckoutHandleUrl CONFIRMATION")
            // Confirmation pages only relabel the toolbar button to Done; no load is requested
            // through the view model.
            fragmentTmCheckoutBinding.toolbar.navigationView.setText(R.string.tm_done)
            fragmentTmCheckoutBinding.toolbar.navigationView.setOnClickListener {
                checkoutViewModel.onDoneClicked()
            }
        }

        // Handle "My Tickets" (navigation)
        checkoutViewModel.isMyOrderUrl(urlObject.toString()) -> {
            Timber.d("XXX-CheckoutHandleUrl isMyOrderUrl")
            val segments = urlObject.toString().split("/")
            val orderIndex = segments.indexOf("order")
            val orderId = if (orderIndex != -1 && orderIndex + 1 < segments.size) {
                segments[orderIndex + 1]
            } else {
                ""
            }
            val discoveryEvent = DiscoveryEvent(orderId)
            Timber.i("XXX-CheckoutFragment isMyOrderUrl discoveryEvent: $discoveryEvent")
            // make callback
            tmPurchaseUserAnalyticsListener?.onManageMyTicketsOpened(discoveryEvent)
            return true
        }

        // Handle event URL: cancel checkout
        (urlObject?.path?.let(::isEvent) == true) -> {
            // Only the path is tested; a null Uri or path gives null, which is not == true, so the
            // branch is skipped.
            Timber.d("XXX-CheckoutHandleUrl isEvent")
            checkoutViewModel.onCheckoutCanceled()
            return true
        }

        // Handle Ticketmaster app redirections
        url.contains("ticketmasterapp", ignoreCase = true) -> {
            Timber.d("XXX-CheckoutHandleUrl TICKETMASTER_APP")

            // These success, external and overlay checks are independent ifs, so a URL matching
            // several of them runs each matching block in turn.
            if (url.contains("success", ignoreCase = true)) {
                val urlObject = url.toUri()
                try {
                    // A missing orderReference becomes an empty string, so the purchase callback
                    // and the Transaction event still fire with an empty id.
                    val orderReference = urlObject.getQueryParameter("orderReference").orEmpty()

                    tmPurchaseUserAnalyticsListener?.onTicketPurchased(
                        checkoutParams.discoveryEvent,
                        TMPurchaseOrder(orderReference)
                    )

                    Timber.i("XXX-CheckoutHandlerUrl Sending Web Analytics for order $orderReference")
                    val event = checkoutViewModel.checkoutUALCommerceEventMapper.fromDiscoveryEvent(
                        eventType = UALCommerceEvent.EventType.Transaction,
                        discoveryEvent = checkoutParams.discoveryEvent,
                        transactionId = orderReference
                    )

                    // make callback
                    tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(event)
                } catch (exception: UnsupportedOperationException) {
                    Timber.e("Invalid url $exception")
                } catch (exception: NullPointerException) {
                    Timber.e("orderReference is null $exception")
                }
                // The Done button is set after the try, so it changes even when reporting threw
                // one of the caught exceptions.
                fragmentTmCheckoutBinding.toolbar.navigationView.setText(R.string.tm_done)
                fragmentTmCheckoutBinding.toolbar.navigationView.setOnClickListener {
                    checkoutViewModel.onDoneClicked()
                }
            }

            if (url.contains("external", ignoreCase = true)) {
                Timber.d("XXX-CheckoutHandleUrl EXTERNAL")
                val urlObject = url.toUri()
                try {
                    // The external parameter wins over linkURL; a link that is absent or not
                    // http/https opens nothing.
                    val linkURL = urlObject.getQueryParameter("external")
                        ?: urlObject.getQueryParameter("linkURL")
                    linkURL?.toUri()
                        ?.takeIf { isWebScheme(it) }
                        ?.let {
                            val intent = Intent(Intent.ACTION_VIEW, it)
                                .addCategory(Intent.CATEGORY_BROWSABLE)
                            // With component and selector cleared, the handler is chosen only from
                            // the action, the BROWSABLE category and the URI.
                            intent.component = null
                            intent.selector = null
                            requireActivity().startActivity(intent)
                        }
                } catch (exception: UnsupportedOperationException) {
                    Timber.e("Invalid url $exception")
                } catch (exception: NullPointerException) {
                    Timber.e("external is null $exception")
                }
            }

            if (url.contains("overlay", ignoreCase = true)) {
                Timber.d("XXX-CheckoutHandleUrl OVERLAY")
                val urlObject = url.toUri()
                try {
                    val linkURL = urlObject.getQueryParameter("external")
                        ?: urlObject.getQueryParameter("linkURL")
                    // Unlike the external block, this passes the link to Custom Tabs without the
                    // http/https check.
                    linkURL?.let { this.openInCustomTabs(it) }
                } catch (exception: UnsupportedOperationException) {
                    Timber.e("Invalid url $exception")
                } catch (exception: NullPointerException) {
                    Timber.e("external is null $exception")
                }
            }
        }

        // Default case: Open in CustomTabsIntent
        else -> {
            // Any URL that matches no earlier branch opens in Custom Tabs rather than through the
            // view model.
            Timber.d("XXX-CheckoutHandleUrl openInCustomTabs $url")
            this.openInCustomTabs(url)
        }
    }

    return true
}

/**
 * A Uri with no scheme, such as a relative link, is rejected; the comparison ignores case, so
 * HTTPS passes.
 */
private fun isWebScheme(uri: Uri): Boolean {
    val scheme = uri.scheme ?: return false
    return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
}
