/*
 * Checks the resale eligibility that FanSellerEventListingViewModel posts for an event id.
 * eligibilityOf builds a fresh view model, observes its LiveData forever, sets the event id and
 * idles the main thread until a value arrives. Setting the id is what leads to the eligibility
 * request, and each test queues one answer on the tunnel server before that.
 */
package com.dranotix.mobile.fansell.viewmodel

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.mobile.fansell.data.datamodel.EventResaleEligibility
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.idleMainUntil
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The resale eligibility that the event listing asks before it opens the sell web view: the
 * eligibility API's RESALE entry decides; a failed call does not block the sale.
 */
@RunWith(RobolectricTestRunner::class)
class FanSellerEventListingViewModelTest {

    private val server = TunnelServer()

    @Before
    fun setUp() {
        SharedToolkit.init(RuntimeEnvironment.getApplication(), AndroidResources(), TmCategoryResource())
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun eligibilityOf(eventId: String): EventResaleEligibility {
        val viewModel = FanSellerEventListingViewModel()
        var result: EventResaleEligibility? = null
        viewModel.resaleEligibility.observeForever { result = it }
        viewModel.setEventId(eventId)
        // Keeps running main-thread work until the observer has stored a value, so the returned
        // result is the one from this call.
        idleMainUntil { result != null }
        return result!!
    }

    @Test
    fun theResaleEntryOfTheEligibilitiesDecides() {
        // TRANSFER is eligible but RESALE is not; the expected false shows the RESALE entry alone
        // decides.
        server.enqueueJson(
            """{"eligibilities":[{"eligible":true,"type":"TRANSFER"},{"eligible":false,"type":"RESALE"}],"ticketScannerEnabled":false}"""
        )

        val eligibility = eligibilityOf("ev-7")

        val request = server.take()
        assertEquals("my.dranotix.com:443", server.hosts.first())
        // The event id is placed in the request path.
        assertEquals("/api/events/ev-7/eligibilities", request.requestUrl!!.encodedPath)
        assertEquals(EventResaleEligibility("ev-7", false), eligibility)
    }

    @Test
    fun aFailedEligibilityCallLetsTheFanSell() {
        server.enqueue(MockResponse().setResponseCode(500))

        // A 500 still yields eligible true, with the requested event id kept.
        assertEquals(EventResaleEligibility("ev-8", true), eligibilityOf("ev-8"))
    }
}
