/*
 * Checks the UAL commerce and voucher events that FirebaseAnalyticsTracker logs. MockK replaces
 * FirebaseAnalytics.getInstance with a stub returning a relaxed mock, and the tests then verify
 * the logEvent calls and read their bundles. The stub is installed before the tracker is
 * constructed, so any getInstance call it makes returns the mock. After each test the static stub
 * is removed, and App's private static instance is cleared through reflection.
 */
package com.dranotix.mobile.android.library.tracking

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.tracking.product.commerce.UalCart
import com.dranotix.android.shared.tracking.product.commerce.UalProduct
import com.dranotix.mobile.android.library.App
import com.google.firebase.analytics.FirebaseAnalytics
import com.obrenor.app.model.Event
import io.mockk.every
import io.mockk.mockk
import io.mockk.mockkStatic
import io.mockk.unmockkStatic
import io.mockk.verify
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Firebase analytics tracker's UAL commerce events, as the analytics SDK receives them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FirebaseAnalyticsTrackerTest.LibraryApp::class)
class FirebaseAnalyticsTrackerTest {

    /** The library's Application base, which the tracker's consent check reads (App.getInstance()). */
    class LibraryApp : App() {
        /**
         * A fixed locale, so results do not depend on the host machine's default.
         */
        override fun getGeoCoderLocale(): Locale = Locale.US
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Restores the real static getInstance for the tests that follow.
        unmockkStatic(FirebaseAnalytics::class)
        // the running Application of this test is no other test's
        App::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun anAddToCartIsLoggedWithItsCartOnlyWhileTrackingIsAllowed() {
        initSharedToolkit(app)
        // Relaxed, so every unstubbed call, logEvent included, returns a default value instead of
        // failing.
        val analytics = mockk<FirebaseAnalytics>(relaxed = true)
        mockkStatic(FirebaseAnalytics::class)
        every { FirebaseAnalytics.getInstance(any()) } returns analytics
        val tracker = FirebaseAnalyticsTracker(app)
        // 84.5 matches the product below, two at 42.25.
        val cart = UalCart(84.5, 0.0, 0.0, "USD")
        val products = listOf(UalProduct("Harbor Lights Live", "EvUS0105", null, "Concert", 42.25, 2, emptyMap()))

        tracker.ualTrackAddToCart(cart, products, mapOf("market" to "US"))
        // Turning do-not-sell on must keep the second, identical call from reaching the SDK.
        AppPreference.setDoNotSell(app, true)
        tracker.ualTrackAddToCart(cart, products, mapOf("market" to "US"))

        val logged = mutableListOf<Bundle?>()
        // captureNullable collects the bundle of each matching call; exactly one ADD_TO_CART
        // bundle is expected, the one from before do-not-sell.
        verify { analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, captureNullable(logged)) }
        // The currency is expected from the cart and the market from the extra map.
        assertEquals(listOf("USD US"), logged.map { "${it?.getString("currency")} ${it?.getString("market")}" })
    }

    @Test
    fun anAppliedAndARemovedVoucherAreLoggedWithTheirCode() {
        initSharedToolkit(app)
        val analytics = mockk<FirebaseAnalytics>(relaxed = true)
        mockkStatic(FirebaseAnalytics::class)
        every { FirebaseAnalytics.getInstance(any()) } returns analytics
        val tracker = FirebaseAnalyticsTracker(app)
        // The event's tapId is expected back as EventId in both bundles.
        val params = TrackerParams().apply {
            eventParam = Event().apply { tapId = "EvUS0105" }
            voucherCode = "SAVE10"
            voucherValue = "10.0"
        }

        tracker.trackVoucherAddition(params)
        tracker.trackVoucherRemoval(params)

        val applied = mutableListOf<Bundle?>()
        val removed = mutableListOf<Bundle?>()
        // Each event name is verified separately, with its own capture list.
        verify { analytics.logEvent("Voucher_Applied", captureNullable(applied)) }
        verify { analytics.logEvent("Voucher_Removed", captureNullable(removed)) }
        assertEquals(listOf("EvUS0105 SAVE10", "EvUS0105 SAVE10"),
            (applied + removed).map { "${it?.getString("EventId")} ${it?.getString("VoucherCode")}" })
    }
}
