package com.dranotix.mobile.android.library.ui.bottomsheet

import com.dranotix.android.shared.initSharedToolkit
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.authenticationsdk.AuthApiServer
import com.dranotix.authenticationsdk.AuthApiServer.Companion.CONFIG
import com.dranotix.authenticationsdk.AuthApiServer.Companion.idleUntil
import com.dranotix.authenticationsdk.AuthApiServer.Companion.json
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelperImpl
import com.dranotix.mobile.android.library.tracking.ExactTargetTrackerImpl
import com.dranotix.mobile.android.library.tracking.LocationTrackerAggregator
import com.dranotix.mobile.android.library.tracking.TrackingAggregator
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.voltron.Aws
import com.dranotix.voltron.Identity
import com.dranotix.voltron.Market
import com.dranotix.voltron.Voltron
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The Account's country picker as its sheet drives it: the sheet stores the picked country as the
 * global country, and on closing asks the view model to switch the market, which configures the
 * accounts SDK and the tickets SDK anew for it (accounts API at [AuthApiServer]; the app-settings
 * fetch to s3.amazonaws.com that the switch also starts is refused by that server's tunnel, which
 * the settings handler takes as a failed fetch).
 */
@RunWith(RobolectricTestRunner::class)
class CountryPickerBottomSheetViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private var configuration: MockResponse = json(CONFIG)
    private val server = AuthApiServer { request ->
        if (request.path.orEmpty().substringBefore('?').endsWith("/configuration")) configuration
        else MockResponse().setResponseCode(404)
    }

    @Before
    fun setUp() {
        initSharedToolkit(app)
        TMDiscoveryManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The app's tracking aggregator, with none of its trackers.
        SharedToolkit.setTracker(TrackingAggregator(app, Executors.newSingleThreadExecutor()))
        SharedToolkit.setLocationTracker(LocationTrackerAggregator(Executors.newSingleThreadExecutor()))
        TicketsSDKSingleton.init(app)
        Voltron.with(app, Identity(0, "NA"), Aws(Aws.Endpoint.ENDPOINT_PRODUCTION), Market(0))
        UserPreference.setGlobalCountry(app, "us")
        File(app.cacheDir, "auth_sdk_http_cache").deleteRecursively()
        server.start(app)
        // What the app's Application registers at start for the marketing SDK that a switch
        // configures again.
        SharedToolkit.setNotificationIntentProvider { context, _ ->
            PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        }
        SharedToolkit.setExactTargetTracker(ExactTargetTrackerImpl())
    }

    @After
    fun tearDown() {
        server.shutdown()
        SharedToolkit.setTracker(null)
        SharedToolkit.setLocationTracker(null)
        SharedToolkit.setNotificationIntentProvider(null)
        SharedToolkit.setExactTargetTracker(null)
        TMDiscoveryManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        TicketsSDKSingleton::class.java.getDeclaredField("ticketsSDKClient")
            .apply { isAccessible = true }.set(TicketsSDKSingleton, null)
    }

    /** The view model with the country list loaded and [market] picked, as the sheet leaves it. */
    private fun picked(market: TMMarketDomain) = CountryPickerBottomSheetViewModel(AmeliaChatHelperImpl(app)).apply {
        loadCountries()
        countries.value!!.first { it.country == market }.selected = true
    }

    @Test
    fun closingThePickerWithoutAnotherCountryLeavesTheMarketAsItIs() {
        val switched = AtomicBoolean()

        picked(TMMarketDomain.US).enableLocation(countryChanged = false) { switched.set(true) }
        ShadowLooper.idleMainLooper()

        assertTrue(server.requestsTo("/configuration").isEmpty())
        assertFalse(switched.get())
    }

    @Test
    fun job6PickingTheUkConfiguresTheAccountsAndTicketsSdksForTheUk() {
        val switched = AtomicBoolean()
        // The sheet stores the picked country before it closes.
        UserPreference.setGlobalCountry(app, TMMarketDomain.UK.name)

        picked(TMMarketDomain.UK).enableLocation(countryChanged = true) { switched.set(true) }
        idleUntil { switched.get() }

        assertEquals("app.uk-events.example", server.requestsTo("/configuration").single().first)
        assertEquals(TMXDeploymentRegion.UK, TicketsSDKSingleton.getTMAuthentication()!!.region)
        assertEquals(TicketsSDKSingleton.HostEnvironment.UK, TmxGlobalConstants.hostEnvironment)
    }

    @Test
    fun theMarketIsSwitchedEvenWhenTheAccountsConfigurationFailsThreeTimes() {
        configuration = MockResponse().setResponseCode(503)
        val switched = AtomicBoolean()
        UserPreference.setGlobalCountry(app, TMMarketDomain.UK.name)

        picked(TMMarketDomain.UK).enableLocation(countryChanged = true) { switched.set(true) }
        idleUntil { switched.get() }

        assertEquals(3, server.requestsTo("/configuration").size)
        assertNull(TicketsSDKSingleton.getTMAuthentication())
    }
}
