/*
 * Turns each Sell screen shown and each tap into one UalAnalyticsDelegate call, using fixed page
 * names and labels kept as private constants. Page views go through trackPage, which puts the name
 * in a fresh map under the key that UalAnalyticsDelegate.getPageNameParam() returns. Taps call
 * trackAction directly under the Sell category. Two calls take a listing state string, and
 * stateName reduces it to Sold, Expired or Selling before it reaches the page name or the label.
 */
package com.dranotix.mobile.fansell.tracking

import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate

/**
 * Sends the Sell screens' page views and taps to the UAL analytics. Page views carry the page
 * name under UalAnalyticsDelegate's page-name key; taps go out as category / label / action.
 */
object FanSellerTrackingDelegate {

    private const val CATEGORY_SELL = "Sell"

    private const val PAGE_SELL_LANDING = "Sell: Landing"
    private const val PAGE_SELL_EMPTY = "Sell: Empty"
    private const val PAGE_SELL_LISTINGS = "Sell: Listings"
    private const val PAGE_SELL_DETAIL = "Sell: Detail"
    private const val PAGE_SELL_SEARCH_EMPTY = "Sell: Search"
    private const val PAGE_SELL_SEARCH_SUGGEST = "Sell: Search Suggest"
    private const val PAGE_SELL_EVENT_LISTING = "Sell: Event Listing"

    fun trackSellLandingPage() {
        trackPage(PAGE_SELL_LANDING)
    }

    fun trackSellEmptyPage() {
        trackPage(PAGE_SELL_EMPTY)
    }

    /**
     * state is the FAN_SELLER_ACTIVITY_STATE the listings screen shows (selling, sold or expired).
     */
    fun trackListingsPage(state: String) {
        // For example, the state FAN_SELLER_ACTIVITY_TICKETS_EXPIRED gives the page name Sell:
        // Listings: Expired.
        trackPage("$PAGE_SELL_LISTINGS: ${stateName(state)}")
    }

    fun trackTapToSellDetailPage(state: String) {
        // The label is the mapped state, so a tap on a sold listing is sent as Sell / Sold / See
        // Sell Details.
        UalAnalyticsDelegate.trackAction(CATEGORY_SELL, stateName(state), "See Sell Details")
    }

    /**
     * postingStatus is appended as given, without stateName, so its text appears unchanged in the
     * page name.
     */
    fun trackSellDetailPage(postingStatus: String) {
        trackPage("$PAGE_SELL_DETAIL: $postingStatus")
    }

    fun trackJumpToSell() {
        UalAnalyticsDelegate.trackAction(CATEGORY_SELL, "Sell Your Tickets", "Jump To Sell")
    }

    fun trackSellSearchEmptyPage() {
        trackPage(PAGE_SELL_SEARCH_EMPTY)
    }

    fun trackSellSearchSuggestPage() {
        trackPage(PAGE_SELL_SEARCH_SUGGEST)
    }

    fun trackClickArtist() {
        UalAnalyticsDelegate.trackAction(CATEGORY_SELL, "Search", "Click Artist")
    }

    fun trackSellEventListingPage() {
        trackPage(PAGE_SELL_EVENT_LISTING)
    }

    fun trackClickEvent() {
        UalAnalyticsDelegate.trackAction(CATEGORY_SELL, "Event Listing", "Click Event")
    }

    private fun trackPage(pageName: String) {
        // A new map per call, so no parameter from an earlier page view carries over.
        val params = HashMap<String, String>()
        params[UalAnalyticsDelegate.getPageNameParam()] = pageName
        UalAnalyticsDelegate.trackPageView(params)
    }

    /**
     * Only the exact sold and expired strings are matched; anything else, including an unknown or
     * misspelled state, is reported as Selling.
     */
    private fun stateName(state: String): String = when (state) {
        "FAN_SELLER_ACTIVITY_TICKETS_SOLD" -> "Sold"
        "FAN_SELLER_ACTIVITY_TICKETS_EXPIRED" -> "Expired"
        else -> "Selling"
    }
}
