package com.dranotix.mobile.android.library.retail.managers

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.toDomainQueryString
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMDiscoveryWebView
import com.dranotix.purchase.HostActivity
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TMRetailManagerTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The toolkit and the tickets SDK are process-wide: set up as the Application sets them up,
        // for this test's Application.
        SharedToolkit.init(app, AndroidResources(), TmCategoryResource())
        SharedToolkit::class.java.getDeclaredField("context").apply { isAccessible = true }.set(null, app)
        UserPreference.setGlobalCountry(app, "ca")
        TicketsSDKSingleton.init(app)
    }

    @Test
    fun discoverShowsTheDiscoveryHomeOfTheMarketInTheAppsScreen() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var shown: Fragment? = null

        // As the Discover tab (PrePurchaseFragment) asks for it and hosts what it is given.
        TMRetailManager.getInstance().showRetail(
            activity, activity, activity.classLoader,
            { fragment, factory ->
                activity.supportFragmentManager.fragmentFactory = factory
                activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
                shown = fragment
            },
            null, {}, {}, changeMarket = null
        )
        val deadline = System.nanoTime() + 10_000_000_000L
        while (shown == null && System.nanoTime() < deadline) shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = shown!!.requireView().findViewById<TMDiscoveryWebView>(R.id.discovery_web_view)
        val uri = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("www." + TMMarketDomain.CA.toDomainQueryString(), uri.host)
        assertEquals("/", uri.path)
        assertEquals("false", uri.getQueryParameter("x-flag-webview-country-picker"))
        assertEquals(true, shown!!.requireArguments().getBoolean("BOTTOM_NAV_ENABLED"))
    }
}
