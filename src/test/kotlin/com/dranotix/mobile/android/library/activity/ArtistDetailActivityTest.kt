package com.dranotix.mobile.android.library.activity

import com.dranotix.android.shared.initSharedToolkit
import android.content.Intent
import android.net.Uri
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.toDomainQueryString
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMDiscoveryWebView
import com.dranotix.voltron.idleMainUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 15, the artist page: ArtistDetailActivity (opened with an artist id, as the favourites,
 * inbox and links open it) shows the discovery site's page of that artist in its web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class ArtistDetailActivityTest {

    private fun pageOf(intent: Intent): Uri {
        initSharedToolkit(RuntimeEnvironment.getApplication())
        UserPreference.setGlobalCountry(RuntimeEnvironment.getApplication(), "us")
        val activity = Robolectric.buildActivity(ArtistDetailActivity::class.java, intent).setup().get()
        var loaded: String? = null
        idleMainUntil {
            loaded = activity.findViewById<TMDiscoveryWebView>(R.id.discovery_web_view)
                ?.let { shadowOf(it).lastLoadedUrl }
            loaded != null
        }
        return Uri.parse(loaded)
    }

    private fun intent() = Intent(RuntimeEnvironment.getApplication(), ArtistDetailActivity::class.java)

    @Test
    fun theArtistGivenIsThePageShown() {
        val page = pageOf(intent().putExtra("ARTIST_ID", "K8vZ9171oZ7"))

        assertEquals("www." + TMMarketDomain.US.toDomainQueryString(), page.host)
        assertEquals("/artist/K8vZ9171oZ7", page.path)
    }

    @Test
    fun theArtistIsReadFromTheExtraOrTheLink() {
        // an id with a prefix keeps what follows its first "/"
        assertEquals("/artist/K8vZ9171oZ7", pageOf(intent().putExtra("ARTIST_ID", "a/K8vZ9171oZ7")).path)
        // the m-dot links: an artist or a performer, the id sanitized
        assertEquals("/artist/735647", pageOf(intent().setData(Uri.parse("https://m.dranotix.com/app/artist/735647"))).path)
        assertEquals("/artist/735647", pageOf(intent().setData(Uri.parse("https://m.dranotix.com/app/performer/735647"))).path)
        // a link of any other form names no artist: the discovery home
        assertEquals("/", pageOf(intent().setData(Uri.parse("https://m.dranotix.com/app/venue/82780"))).path)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            StartDriver.beforeApplication()
            StandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandIn.stop()
    }
}
