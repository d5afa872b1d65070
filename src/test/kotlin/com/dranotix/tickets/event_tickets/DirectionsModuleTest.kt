/*
 * Tests DirectionsModule on a plain activity that has a MaterialComponents theme, after the
 * tickets SDK is initialised. When a fake maps app is registered for geo VIEW intents, build gives
 * a module. Its first button starts a VIEW intent for the venue's geo URI and reports the tap with
 * the button's title. Without any app for such intents, build returns null.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DirectionsModuleTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /** The module is built on the events screen, as the app's events list builds it. */
    private val screen: Activity by lazy {
        Robolectric.buildActivity(Activity::class.java).create().get().apply {
            // Material widgets need a MaterialComponents theme on their context.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }
    }
    /**
     * The coordinates 40.75, -73.99 passed to the module appear both as the geo point and as its q
     * query.
     */
    private val venue = "geo:40.75,-73.99?q=40.75,-73.99"

    @Before
    fun setUp() {
        TicketsSDKSingleton.init(app)
    }

    /**
     * Registers an activity and a VIEW/DEFAULT filter for the geo scheme, so the package manager
     * resolves a geo intent to it. Tests that skip this see no handler.
     */
    private fun installMapsApp() {
        val maps = ComponentName("maps.example", "maps.example.Maps")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            maps,
            IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("geo")
            }
        )
    }

    @Test
    fun venueDirections() {
        installMapsApp()
        val tapped = mutableListOf<Pair<String, String>>()

        // `!!` fails the test if build finds no handler even though one was just registered. The
        // callback records every id and title pair it is given.
        val module = DirectionsModule(screen, 40.75, -73.99) { id, title -> tapped += id to title }.build()!!
        module.firstButton.performClick()

        // nextStartedActivity takes the oldest intent the activity started, or null if it started
        // none.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(venue, opened.dataString)
        // single() also fails if the tap was reported zero times or more than once.
        assertEquals(app.getString(R.string.tickets_directions_button), tapped.single().second)
    }

    @Test
    fun noModuleWithoutAMapsApp() {
        assertNull(DirectionsModule(screen, 40.75, -73.99).build())
    }
}
