/*
 * Checks that clearing FanSellerSearchAdapter's results empties the adapter but leaves the
 * caller's list as it was.
 */
package com.dranotix.mobile.fansell.ui.adapter

import com.dranotix.discoveryapi.models.DiscoveryAttraction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Sell search's result list (FanSellerSearchActivity's adapter). */
@RunWith(RobolectricTestRunner::class)
class FanSellerSearchAdapterTest {

    @Test
    fun clearingTheResultsLeavesTheListThatWasGiven() {
        // A listener that does nothing, since no item is clicked.
        val adapter = FanSellerSearchAdapter(object : FanSellerSearchAdapter.FanSellerSearchRecycleViewListener {
            override fun openEventListing(searchData: DiscoveryAttraction) {}
        })
        val results = listOf(DiscoveryAttraction(name = "Harbor City Hawks"), DiscoveryAttraction(name = "Harbor Arena"))
        adapter.updateSearchList(results)

        adapter.clearSearchList()

        assertEquals(0, adapter.itemCount)
        // Both names are still in the caller's list, so clearSearchList must not empty the very
        // list that was given to updateSearchList.
        assertEquals(listOf("Harbor City Hawks", "Harbor Arena"), results.map { it.name })
    }
}
