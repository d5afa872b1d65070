/*
 * Declares the callbacks a host receives from the discovery web view: navigation signals (location
 * change request, page title, market), a guard and a loaded callback for each page kind, and
 * commerce and analytics reports. Each page callback gets the id or text taken for that page,
 * which may be null, along with the Uri and an ICCPEventCategory int.
 */
package com.dranotix.mobile.discovery_iccp

import android.net.Uri

import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery_iccp.data.cart.Cart

/**
 * Events of the discovery web view. Each shouldLoad call may stop a page from loading by returning
 * false; the matching loaded call follows once a page has loaded.
 */
interface ICCPDiscoveryListener {
    fun onLocationChangeRequested()
    fun onPageTitleUpdated(pageTitle: CharSequence)
    fun onMarketChanged(marketId: Int, regionId: Int)

    fun shouldLoadArtist(artistID: String?, uri: Uri, @ICCPEventCategory category: Int): Boolean
    fun onArtistLoaded(artistID: String?, uri: Uri, @ICCPEventCategory category: Int)
    /**
     * Category pages can carry several category names, or null.
     */
    fun shouldLoadCategory(categories: Array<String>?, uri: Uri, @ICCPEventCategory category: Int): Boolean
    fun onCategoryLoaded(categories: Array<String>?, uri: Uri, @ICCPEventCategory category: Int)
    fun shouldLoadEvent(eventID: String?, uri: Uri, @ICCPEventCategory category: Int): Boolean
    fun onEventLoaded(eventID: String?, uri: Uri, @ICCPEventCategory category: Int)
    fun shouldLoadHome(uri: Uri, @ICCPEventCategory category: Int): Boolean
    fun onHomeLoaded(uri: Uri, @ICCPEventCategory category: Int)
    fun shouldLoadNotSupported(uri: Uri, @ICCPEventCategory category: Int): Boolean
    fun onNotSupportedLoaded(uri: Uri, @ICCPEventCategory category: Int)
    fun shouldLoadSearch(searchText: String?, uri: Uri, @ICCPEventCategory category: Int): Boolean
    fun onSearchLoaded(searchText: String?, uri: Uri, @ICCPEventCategory category: Int)
    fun shouldLoadSupported(uri: Uri, @ICCPEventCategory category: Int): Boolean
    fun onSupportedLoaded(uri: Uri, @ICCPEventCategory category: Int)
    fun shouldLoadVenue(venueID: String?, uri: Uri, @ICCPEventCategory category: Int): Boolean
    fun onVenueLoaded(venueID: String?, uri: Uri, @ICCPEventCategory category: Int)
    /**
     * The venue-artist pages take both ids, and either may be null.
     */
    fun shouldLoadVenueArtist(venueID: String?, artistID: String?, uri: Uri, @ICCPEventCategory category: Int): Boolean
    fun onVenueArtistLoaded(venueID: String?, artistID: String?, uri: Uri, @ICCPEventCategory category: Int)

    /**
     * The products list and custom attributes travel beside the cart totals rather than inside
     * Cart.
     */
    fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>)
    fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>)
    /**
     * Page views and actions come as plain string maps; their keys are set by the caller, not by
     * this interface.
     */
    fun didViewPage(pageView: Map<String, String>)
    fun didPerformActionWith(action: Map<String, String>)
}
