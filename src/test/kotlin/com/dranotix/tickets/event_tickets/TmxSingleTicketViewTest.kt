/*
 * Tests the single-ticket page for a ticket whose delivery requires binding. A local auth API
 * server answers only the configuration request and returns 500 for every other request. Each test
 * builds a TMAuthentication against it and sets a tickets SDK client that uses it. The test then
 * shows the page, taps the barcode view, and runs the main looper until the activity starts
 * another activity or 20 s pass. Tear-down clears the SDK client the test set and stops the
 * server.
 */
package com.dranotix.tickets.event_tickets

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthApiServer
import com.dranotix.authenticationsdk.AuthApiServer.Companion.CONFIG
import com.dranotix.authenticationsdk.AuthApiServer.Companion.json
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsColor
import com.dranotix.tickets.ticketssdk.TicketsColorScheme
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One ticket page of an event's tickets (job 43: View Ticket). */
@RunWith(RobolectricTestRunner::class)
class TmxSingleTicketViewTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Matches on the path without its query, so a configuration request that carries parameters is
     * still answered with CONFIG.
     */
    private val server = AuthApiServer { request ->
        if (request.path.orEmpty().substringBefore('?').endsWith("/v1/configuration")) json(CONFIG) else MockResponse().setResponseCode(500)
    }

    @Before
    fun setUp() {
        server.start(app)
        TicketsSDKSingleton.init(app)
    }

    @After
    fun tearDown() {
        // ticketsSDKClient is private, so it is set to null by reflection. That keeps the client
        // built with this test's authentication out of later tests.
        TicketsSDKSingleton::class.java.getDeclaredField("ticketsSDKClient")
            .apply { isAccessible = true }.set(TicketsSDKSingleton, null)
        server.shutdown()
    }

    /** A ticket whose barcode needs the second factor opens the MFA screen, not its barcode. */
    @Test
    fun viewTicketOfATicketThatNeedsTheSecondFactorOpensTheMfaScreen() {
        // getOrThrow makes a failed build fail the test right here, not later at the tap.
        val auth = runBlocking { TMAuthentication.Builder("key-ticket-mfa", "Client").build(app) }.getOrThrow()
        // The same colour is given to both slots of the scheme.
        TicketsSDKSingleton.setTicketsSdkClient(
            TicketsSDKClient.Builder(TicketsColorScheme(TicketsColor(0xFF024DDF), TicketsColor(0xFF024DDF)))
                .authenticationSDKClient(auth)
                .build(app)
        )
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup, so the fragment's views are inflated with Material
        // styling.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        // bindingRequired = true is the only delivery setting given, and it is what sends the tap
        // to the second-factor screen.
        val ticket = TmxEventTicketsResponseBody.EventTicket(
            mTicketId = "T-1", delivery = TmxEventTicketsResponseBody.Delivery(bindingRequired = true)
        )
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TmxSingleTicketView.newInstance(0, ticket, "Evening Concert", null, null)).commitNow()

        activity.findViewById<View>(R.id.tickets_view_barcode_id).performClick()

        // idleFor(16 ms) moves the looper clock forward about one frame, so delayed tasks run too.
        // Polling goes on until any activity starts or 20 s pass.
        val deadline = System.nanoTime() + 20_000_000_000L
        var started = shadowOf(activity).nextStartedActivity
        while (started == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.onSpinWait()
            started = shadowOf(activity).nextStartedActivity
        }
        // The safe calls turn a timeout into an assertion failure against null rather than a
        // null-pointer error.
        assertEquals(MFAActivity::class.java.name, started?.component?.className)
    }
}
