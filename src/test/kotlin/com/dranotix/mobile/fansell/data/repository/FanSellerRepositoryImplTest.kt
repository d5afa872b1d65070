/*
 * Checks that FanSellerRepositoryImpl's events flow reports a failed events call as a single ERROR
 * status. Setup initialises the shared toolkit, stores the US country, builds an in-memory
 * database and starts the tunnel server; teardown stops the server and closes the database. The
 * flow is collected to completion with toList, so every emission is seen, not only the last.
 */
package com.dranotix.mobile.fansell.data.repository

import androidx.room.Room
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.mobile.fansell.data.database.FanSellerDatabase
import com.dranotix.mobile.fansell.data.network.Status
import com.dranotix.voltron.TunnelServer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The events load that the Sell tab's loading screen waits on, when the events API fails. */
@RunWith(RobolectricTestRunner::class)
class FanSellerRepositoryImplTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = TunnelServer()
    private lateinit var database: FanSellerDatabase

    @Before
    fun setUp() {
        SharedToolkit.init(app, AndroidResources(), TmCategoryResource())
        UserPreference.setGlobalCountry(app, "us")
        // In-memory so nothing persists between tests; allowMainThreadQueries keeps Room from
        // rejecting queries made on the test's thread.
        database = Room.inMemoryDatabaseBuilder(app, FanSellerDatabase::class.java).allowMainThreadQueries().build()
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        database.close()
    }

    @Test
    fun aFailedEventsRequestIsHandedOnAsAnError() {
        // Only one answer is queued, so the flow's one request gets a 500.
        server.enqueue(MockResponse().setResponseCode(500))
        val repository = FanSellerRepositoryImpl(database.fanSellerEventDao(), app)

        val emitted = runBlocking { repository.loadFanSellerEventsFlow(mapOf("X-API-Key" to "key")).toList() }

        assertEquals("app.dranotix.com:443", server.hosts.first())
        // Exactly one emission is expected: a LOADING emitted before the ERROR would lengthen the
        // list and fail this check.
        assertEquals(listOf(Status.ERROR), emitted.map { it.status })
    }
}
