/*
 * Fans each ICCPDiscoveryListener call out over a CopyOnWriteArrayList, so listeners may be added
 * or removed while events are being delivered, even from a listener's own callback; a delivery in
 * progress keeps the snapshot it started with. Notification calls return nothing, while shouldLoad
 * calls collect every listener's answer and combine them with logical AND.
 */
package com.dranotix.mobile.discovery_iccp

import android.net.Uri

import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery_iccp.data.cart.Cart

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes every event to each listener, in the order they were added. A page loads only if every
 * listener lets it (each one is asked).
 */
internal class ICCPDiscoveryListenerProxyImpl : ICCPDiscoveryListenerProxy {

    /**
     * Copy-on-write: each add or remove copies the array, which suits a list that changes rarely
     * and is read on every event.
     */
    private val listeners = CopyOnWriteArrayList<ICCPDiscoveryListener>()

    override fun addListener(listener: ICCPDiscoveryListener) {
        // addIfAbsent keeps one entry per listener by equals, so adding the same listener twice
        // does not double its callbacks.
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: ICCPDiscoveryListener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener)
    }

    /**
     * map runs ask on every listener before all looks at the results, so a false answer does not
     * stop later listeners from being asked. With no listeners, all on the empty list is true and
     * every page loads; answers true, false, true give false.
     */
    private inline fun allAgree(ask: (ICCPDiscoveryListener) -> Boolean): Boolean =
        listeners.map(ask).all { it }

    /**
     * Listeners are called one after another on the calling thread; an exception from one stops
     * delivery to those after it and reaches the caller.
     */
    override fun onLocationChangeRequested() = listeners.forEach { it.onLocationChangeRequested() }

    override fun onPageTitleUpdated(pageTitle: CharSequence) = listeners.forEach { it.onPageTitleUpdated(pageTitle) }

    override fun onMarketChanged(marketId: Int, regionId: Int) = listeners.forEach { it.onMarketChanged(marketId, regionId) }

    override fun shouldLoadArtist(artistID: String?, uri: Uri, category: Int) =
        allAgree { it.shouldLoadArtist(artistID, uri, category) }

    override fun onArtistLoaded(artistID: String?, uri: Uri, category: Int) =
        listeners.forEach { it.onArtistLoaded(artistID, uri, category) }

    override fun shouldLoadCategory(categories: Array<String>?, uri: Uri, category: Int) =
        allAgree { it.shouldLoadCategory(categories, uri, category) }

    override fun onCategoryLoaded(categories: Array<String>?, uri: Uri, category: Int) =
        listeners.forEach { it.onCategoryLoaded(categories, uri, category) }

    override fun shouldLoadEvent(eventID: String?, uri: Uri, category: Int) =
        allAgree { it.shouldLoadEvent(eventID, uri, category) }

    override fun onEventLoaded(eventID: String?, uri: Uri, category: Int) =
        listeners.forEach { it.onEventLoaded(eventID, uri, category) }

    override fun shouldLoadHome(uri: Uri, category: Int) = allAgree { it.shouldLoadHome(uri, category) }

    override fun onHomeLoaded(uri: Uri, category: Int) = listeners.forEach { it.onHomeLoaded(uri, category) }

    override fun shouldLoadNotSupported(uri: Uri, category: Int) =
        allAgree { it.shouldLoadNotSupported(uri, category) }

    override fun onNotSupportedLoaded(uri: Uri, category: Int) =
        listeners.forEach { it.onNotSupportedLoaded(uri, category) }

    override fun shouldLoadSearch(searchText: String?, uri: Uri, category: Int) =
        allAgree { it.shouldLoadSearch(searchText, uri, category) }

    override fun onSearchLoaded(searchText: String?, uri: Uri, category: Int) =
        listeners.forEach { it.onSearchLoaded(searchText, uri, category) }

    override fun shouldLoadSupported(uri: Uri, category: Int) = allAgree { it.shouldLoadSupported(uri, category) }

    override fun onSupportedLoaded(uri: Uri, category: Int) = listeners.forEach { it.onSupportedLoaded(uri, category) }

    override fun shouldLoadVenue(venueID: String?, uri: Uri, category: Int) =
        allAgree { it.shouldLoadVenue(venueID, uri, category) }

    override fun onVenueLoaded(venueID: String?, uri: Uri, category: Int) =
        listeners.forEach { it.onVenueLoaded(venueID, uri, category) }

    override fun shouldLoadVenueArtist(venueID: String?, artistID: String?, uri: Uri, category: Int) =
        allAgree { it.shouldLoadVenueArtist(venueID, artistID, uri, category) }

    override fun onVenueArtistLoaded(venueID: String?, artistID: String?, uri: Uri, category: Int) =
        listeners.forEach { it.onVenueArtistLoaded(venueID, artistID, uri, category) }

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) =
        listeners.forEach { it.didAddToCart(cart, products, customAttributes) }

    override fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>) =
        listeners.forEach { it.didTransaction(transaction, products, customAttributes) }

    override fun didViewPage(pageView: Map<String, String>) = listeners.forEach { it.didViewPage(pageView) }

    override fun didPerformActionWith(action: Map<String, String>) =
        listeners.forEach { it.didPerformActionWith(action) }
}
