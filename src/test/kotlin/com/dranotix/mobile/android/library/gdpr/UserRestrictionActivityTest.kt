/*
 * Robolectric tests of UserRestrictionActivity. Each test builds the activity through its
 * lifecycle and then calls its order-lookup callbacks directly: success with an AdapterListEvent,
 * or failure with an exception. It then checks which buttons the screen shows and which activity a
 * click starts. setUp initialises the shared toolkit and registers a Voltron Identity unit before
 * every test, and tearDown calls Voltron.with with the context alone. Outcomes are read through
 * Robolectric's shadow of the activity: the next started activity, and isFinishing.
 */
package com.dranotix.mobile.android.library.gdpr

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.activity.MainActivity
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.voltron.Identity
import com.dranotix.voltron.Voltron
import com.obrenor.app.model.ui.AdapterListEvent
import com.obrenor.app.model.ui.AdapterItemEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The GDPR "user restricted" screen: what it offers once the member's orders are known, and where it leads. */
@RunWith(RobolectricTestRunner::class)
class UserRestrictionActivityTest {

    /**
     * The Robolectric test application, used both to register units in setUp and to call
     * Voltron.with again in tearDown.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Runs before every test, so the toolkit is initialised before open() builds any activity.
        SharedToolkit.init(context, AndroidResources(), TmCategoryResource())
        // as the Application registers it: the identity unit that the order lookup asks for the OAuth string
        Voltron.with(context, Identity(0, "us"))
    }

    @After
    fun tearDown() {
        // Pairs the registration in setUp and passes no unit this time.
        Voltron.with(context)
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the layout's views exist and
     * can be clicked before a test calls any callback.
     */
    private fun open() = Robolectric.buildActivity(UserRestrictionActivity::class.java).setup().get()

    private fun UserRestrictionActivity.mainButton() = findViewById<Button>(R.id.main_button)

    @Test
    fun aMemberWithNoOrdersCanOnlySignOutAndIsSentToTheStartScreen() {
        val activity = open()
        // Before any order answer arrives the container is GONE, so the screen shows nothing until
        // one of the lookup callbacks runs.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.container).visibility)

        // An AdapterListEvent whose list is empty counts as a member with no orders.
        activity.onOrdersFromServerSuccess(AdapterListEvent(AdapterListEvent.CATEGORY_TYPE_NONE))

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container).visibility)
        assertEquals(activity.getString(R.string.tm_sign_out_button_label), activity.mainButton().text.toString())
        // With no orders only the main button is offered, labelled sign out; clicking it starts
        // MainActivity and finishes this screen.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.secondary_button).visibility)
        activity.mainButton().performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedOrderLookupOffersOnlySignOut() {
        val activity = open()

        // Any exception leads to the same single sign-out button as an empty order list.
        activity.onOrdersFromServerFailure(RuntimeException("offline"))

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container).visibility)
        assertEquals(activity.getString(R.string.tm_sign_out_button_label), activity.mainButton().text.toString())
    }

    @Test
    fun aMemberWithOrdersGetsATicketsButtonAndASecondarySignOut() {
        val activity = open()
        val orders = AdapterListEvent(AdapterListEvent.CATEGORY_TYPE_NONE)
        // A single AdapterItemEvent in the list is enough to switch the main button to the events
        // label and to show the secondary button.
        orders.list.add(AdapterItemEvent(0L, "Upcoming"))

        activity.onOrdersFromServerSuccess(orders)

        assertEquals(activity.getString(R.string.tm_navigation_drawer_events_text), activity.mainButton().text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.secondary_button).visibility)
        // Sign out moves to the secondary button here, and it also leads to MainActivity.
        activity.findViewById<View>(R.id.secondary_button).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun backSignsOutOnlyOnTheSecondPress() {
        val activity = open()

        // The first press neither starts anything nor finishes the activity; only the second press
        // starts MainActivity.
        activity.onBackPressed()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
