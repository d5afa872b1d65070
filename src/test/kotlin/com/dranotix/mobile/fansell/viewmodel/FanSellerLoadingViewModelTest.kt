package com.dranotix.mobile.fansell.viewmodel

import androidx.room.Room
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.data.NetworkStatus
import com.dranotix.android.shared.domain.NetworkMonitorRepository
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.mobile.fansell.data.database.FanSellerDatabase
import com.dranotix.mobile.fansell.data.network.Status
import com.dranotix.mobile.fansell.data.repository.FanSellerRepositoryImpl
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.idleMainUntil
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 51, the Sell tab's loading screen: FanSellerLoadingFragment opens the landing page once its
 * view model's events state turns SUCCESS and shows the error dialog (then the landing page) once it
 * turns ERROR (the repository emits no ERROR: see FanSellerRepositoryImplTest). The view model loads the fan's events from the events API of the market's host
 * (a constant of ApiFactory, reached here through [TunnelServer]).
 */
@RunWith(RobolectricTestRunner::class)
class FanSellerLoadingViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = TunnelServer()
    private lateinit var database: FanSellerDatabase

    private val online = object : NetworkMonitorRepository {
        override val networkStatusFlow: StateFlow<NetworkStatus> get() = throw UnsupportedOperationException()
        override val isSlowConnectionFlow: StateFlow<Boolean> get() = throw UnsupportedOperationException()
        override fun isConnected() = true
        override fun isSlowConnection() = false
    }

    @Before
    fun setUp() {
        SharedToolkit.init(app, AndroidResources(), TmCategoryResource())
        TicketsSDKSingleton.init(app)
        UserPreference.setGlobalCountry(app, "us")
        database = Room.inMemoryDatabaseBuilder(app, FanSellerDatabase::class.java).allowMainThreadQueries().build()
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        database.close()
    }

    private fun viewModel() =
        FanSellerLoadingViewModel(FanSellerRepositoryImpl(database.fanSellerEventDao(), app), online)

    @Test
    fun eventsLoadedLeadToTheLandingPage() {
        server.enqueueJson("""{"_links":{"self":{"href":"/tmx-prod/v1/events.json"}},"events":[],"past_events":[]}""")

        val viewModel = viewModel()

        val request = server.take()
        assertEquals("app.dranotix.com:443", server.hosts.first())
        assertEquals("/tmx-prod/v1/events.json", request.requestUrl!!.encodedPath)
        assertTrue(request.getHeader("X-API-Key").orEmpty().isNotEmpty())
        idleMainUntil { viewModel.fanSellerEventsState.value.status != Status.LOADING }
        assertEquals(Status.SUCCESS, viewModel.fanSellerEventsState.value.status)
        assertEquals(emptyList<Any>(), viewModel.fanSellerEventsState.value.data)
    }
}
