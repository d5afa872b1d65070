package com.dranotix.mobile.android.library.tracking.googleanalytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.obrenor.app.model.Event
import com.dranotix.android.shared.tracking.product.commerce.UalCart
import com.dranotix.android.shared.tracking.product.commerce.UalProduct
import com.dranotix.android.shared.tracking.product.commerce.UalTransaction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider
import com.dranotix.mobile.android.library.tracking.googleanalytics.util.ECommerceUtils
import com.dranotix.purchase.entity.UALCommerceEvent
import timber.log.Timber
import javax.inject.Inject

/**
 * ECommerceTracker handles tracking of e-commerce events via GA4.
 * Implements GA4's standard e-commerce events.
 * 
 * This class handles tracking for:
 * - add_to_cart: When a user adds an item to their cart
 * - purchase: When a user completes a purchase
 * - view_item: When a user views an item/event details page
 */
class ECommerceTracker @Inject constructor(
    firebaseAnalytics: FirebaseAnalytics,
    remoteConfigProvider: FirebaseRemoteConfigProvider
) : BaseFirebaseTracker(firebaseAnalytics, remoteConfigProvider) {

    /**
     * Tracks an add to cart event from UAL data.
     * 
     * @param cart UAL cart containing transaction details
     * @param products List of UAL products being added to cart
     * @param customAttributes Custom attributes map
     */
    fun ualTrackAddToCart(cart: UalCart?, products: List<UalProduct>, customAttributes: Map<String, String>) {
        // This debug log prints full cart, product and attribute data before the consent check in
        // logEvent, so it appears even when nothing is sent.
        Timber.d("ualTrackAddToCart: cart=%s, products=%s, customAttributes=%s", cart, products, customAttributes)

        val parameters = ECommerceUtils.createAddToCartParams(cart, products, customAttributes)
        // Same string as FirebaseAnalytics.Event.ADD_TO_CART.
        logEvent("add_to_cart", parameters)
    }

    /**
     * Tracks a purchase event from UAL data.
     * 
     * @param transaction The UAL transaction data
     * @param products List of UAL products purchased
     * @param customAttributes Custom attributes map
     */
    fun ualTrackTransaction(transaction: UalTransaction?, products: List<UalProduct>, customAttributes: Map<String, String>) {
        Timber.d("ualTrackTransaction: transaction=%s, products=%s, customAttributes=%s", transaction, products, customAttributes)

        // A null transaction is still passed on here, unlike the UALCommerceEvent overload, which
        // returns early on null.
        val parameters = ECommerceUtils.createTransactionParamsFromUal(transaction, products, customAttributes)
        // Both purchase overloads log under the same event name, so the two sources cannot be told
        // apart by event name.
        logEvent(FirebaseAnalytics.Event.PURCHASE, parameters)
    }

    /**
     * Tracks a purchase event from a UALCommerceEvent.
     * 
     * @param eCommerceEvent The commerce event containing transaction details
     * @param params Custom attributes map
     */
    fun ualTrackTransaction(eCommerceEvent: UALCommerceEvent?, params: Map<String, Any>) {
        Timber.d("ualTrackTransaction: eCommerceEvent=%s", eCommerceEvent)

        // Check for null event
        if (eCommerceEvent == null) {
            return
        }

        val parameters = ECommerceUtils.createTransactionParamsFromCommerceEvent(eCommerceEvent, params)
        logEvent(FirebaseAnalytics.Event.PURCHASE, parameters)
    }

    /**
     * Generic helper for tracking view item events via GA4.
     * 
     * @param params Additional parameters to include
     * @param event DiscoveryEvent containing event details
     */
    fun ualTrackViewItem(params: Map<String, String>, event: DiscoveryEvent?) {
        Timber.d("ualTrackViewItem: params=%s, event=%s", params, event)

        // Check for null event
        if (event == null) {
            return
        }

        // Only this Discovery path sanitizes the input parameters first. trackViewItem passes its
        // parameters to createLneViewItemParams as given.
        val sanitizedParams = ECommerceUtils.sanitizeInputParams(params)
        val parameters = ECommerceUtils.createDiscoveryViewItemParams(sanitizedParams, event)
        logEvent(FirebaseAnalytics.Event.VIEW_ITEM, parameters)
    }

    /**
     * Tracks a view item event for an LNE event.
     *
     * @param params Additional parameters to include
     * @param event Event containing event details
     */
    fun trackViewItem(params: Map<String, Any?>, event: Event?) {
        Timber.d("trackViewItem: params=%s, event=%s", params, event)

        // Check for null event
        if (event == null) {
            // A null event drops the view silently, with only the debug log above as a trace.
            return
        }

        val parameters = ECommerceUtils.createLneViewItemParams(params, event)
        logEvent(FirebaseAnalytics.Event.VIEW_ITEM, parameters)
    }
}
