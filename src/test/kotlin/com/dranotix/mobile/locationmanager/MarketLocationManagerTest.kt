/*
 * Checks how MarketLocationManager turns an address or a coordinate into a market. Each test
 * queues a JSON reply on the mock server, starts a lookup with a callback, and waits for that
 * callback. It then checks both the request the server took and what the callback received. setUp
 * starts the server, inits SharedToolkit with the application and registers the Market unit with
 * Voltron; it builds the two WebMarketLookup objects last, after that unit exists. Addresses
 * outside the US and Canada finish without any request.
 */
package com.dranotix.mobile.locationmanager

import android.location.Address
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.mobile.locationmanager.marketlookupprovider.MarketLookupProvider
import com.dranotix.mobile.locationmanager.marketlookupprovider.WebMarketLookup
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback
import com.dranotix.mobile.locationmanager.providerprotocols.MarketLookupCallback
import com.dranotix.voltron.Market
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.idleMainUntil
import com.obrenor.app.model.LatLon
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MarketLocationManagerTest {

    /**
     * Mock HTTP server, started in setUp and shut down in tearDown; each test queues the replies
     * it needs and reads back the requests with take.
     */
    private val server = TunnelServer()
    /**
     * One place in the lookup reply's shape; its latitude and longitude are strings of degrees
     * times 10,000, so 407100 matches 40.71 and -740100 matches -74.01.
     */
    private val newYork = """{"description":"New York, NY","name":"New York","dmaId":"345","marketId":"35",
        "marketName":"New York/Tri-State Area","latitude":"407100","longitude":"-740100"}"""

    /** What a city lookup callback was told: the model, or null for onFail. */
    private class CityResult : CityMarketLookupCallback {
        /**
         * Both callbacks set done, so waiting on it ends on success and failure alike; model stays
         * null after onFail.
         */
        var done = false
        var model: LocationMarketModel? = null
        override fun onSuccess(locationMarketModel: LocationMarketModel) { model = locationMarketModel; done = true }
        override fun onFail() { done = true }
    }

    @Before
    fun setUp() {
        server.start()
        val app = RuntimeEnvironment.getApplication()
        SharedToolkit.init(app, AndroidResources(), TmCategoryResource())
        // The production Market unit, as setupVoltron registers it by default; the lookups are
        // made anew on it (both are vars for that).
        Voltron.with(app, Market(0))
        MarketLookupProvider.webMarketLookup = WebMarketLookup()
        MarketLocationManager.webMarketLookup = WebMarketLookup()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Builds an Address with only a country code and coordinates, the fields processAddressMarket
     * is given in these tests.
     */
    private fun address(country: String, lat: Double, lon: Double) = Address(Locale.US).apply {
        countryCode = country
        latitude = lat
        longitude = lon
    }

    @Test
    fun choosingAUsAddressTakesItsMarketFromTheMarketService() {
        server.enqueueJson("""{"locations":[$newYork]}""")
        val result = CityResult()

        MarketLocationManager.processAddressMarket(address("US", 40.7128, -74.0060), result)
        idleMainUntil { result.done }

        // take returns the request the server recorded; the Host header checks it was addressed to
        // the market service's host rather than the local server's name.
        val request = server.take()
        assertEquals("market.service.example", request.getHeader("Host"))
        // The query sends the coordinates rounded to two decimals and scaled by 10,000: 40.7128
        // becomes 40.71 and then 407100, and -74.0060 becomes -74.01 and then -740100.
        assertEquals("/markets/lookup?countryCode=US&latitude=407100&longitude=-740100", request.path)
        val model = result.model!!
        assertEquals("35", model.marketId)
        assertEquals("New York/Tri-State Area", model.marketName)
        assertEquals("345", model.dmaId)
        assertEquals("New York", model.name)
        assertEquals("40.71", model.latitude)
        assertEquals("-74.01", model.longitude)
        // A US address gives miles; the Canadian test below expects km.
        assertEquals("miles", model.unit)
        assertEquals("US", model.countryCode)
    }

    @Test
    fun clearingTheGeoLocationForgetsTheMarketLocation() {
        // The context that clearGeoLocation reads through (init keeps the first test's).
        val app = SharedToolkit.getApplicationContext()
        // A location is stored first, so the null read after clearGeoLocation shows the clear
        // removed it.
        MarketLocationManager.setMarketLocation(app, LatLon(40.71, -74.01))

        MarketLocationManager.clearGeoLocation()

        assertNull(MarketLocationManager.getMarketLocation(app))
    }

    @Test
    fun aCanadianAddressIsMeasuredInKilometres() {
        server.enqueueJson("""{"locations":[$newYork]}""")
        val result = CityResult()

        MarketLocationManager.processAddressMarket(address("CA", 45.4215, -75.6972), result)
        idleMainUntil { result.done }

        // 45.4215 rounds to 45.42 and gives 454200; -75.6972 rounds to -75.70 and gives -757000.
        // The reply is still the New York entry, yet the unit follows the address's country code,
        // CA.
        assertEquals("/markets/lookup?countryCode=CA&latitude=454200&longitude=-757000", server.take().path)
        assertEquals("km", result.model!!.unit)
    }

    @Test
    fun aLookupThatFindsNoPlaceFails() {
        // An empty locations array ends in onFail, which leaves model null.
        server.enqueueJson("""{"locations":[]}""")
        val result = CityResult()

        MarketLocationManager.processAddressMarket(address("US", 40.7128, -74.0060), result)
        idleMainUntil { result.done }

        assertEquals(null, result.model)
    }

    @Test
    fun addressesOutsideUsAndCanadaAreNotLookedUpOnline() {
        val result = CityResult()

        // No reply is queued: for GB the callback is already done when the call returns, and
        // takeNone checks the server received nothing.
        MarketLocationManager.processAddressMarket(address("GB", 51.5072, -0.1276), result)

        assertEquals(true, result.done)
        server.takeNone()
    }

    @Test
    fun theMarketOfACoordinateLookupIsThatOfTheFirstPlace() {
        server.enqueueJson(
            """{"locations":[$newYork,{"description":"Newark, NJ","name":"Newark","dmaId":"345","marketId":"36",
               "marketName":"Newark","latitude":"407400","longitude":"-741700"}]}"""
        )
        // Null until a callback fires; onFail stores an empty pair, which ends the wait but fails
        // the assertion.
        var market: Pair<String, String>? = null

        MarketLocationManager.fetchMarketData("US", 40.7128, -74.0060, object : MarketLookupCallback {
            override fun onSuccess(marketId: String, marketName: String) { market = marketId to marketName }
            override fun onFail() { market = "" to "" }
        })
        idleMainUntil { market != null }

        // Of the two places, only the first one's marketId and marketName reach onSuccess.
        assertEquals("35" to "New York/Tri-State Area", market)
    }

    @Test
    fun aServerErrorFailsTheCoordinateLookup() {
        // A 503 status must reach onFail; failed stays null until a callback runs, then records
        // which one ran.
        server.enqueue(MockResponse().setResponseCode(503))
        var failed: Boolean? = null

        MarketLocationManager.fetchMarketData("US", 40.7128, -74.0060, object : MarketLookupCallback {
            override fun onSuccess(marketId: String, marketName: String) { failed = false }
            override fun onFail() { failed = true }
        })
        idleMainUntil { failed != null }

        assertEquals(true, failed)
    }
}
