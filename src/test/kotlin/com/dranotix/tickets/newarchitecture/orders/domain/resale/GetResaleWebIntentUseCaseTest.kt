/*
 * Builds the resale web intent from Koin and checks the sell page URL carried in its PARAM_URL
 * extra. The path holds the encoded order id followed by the event id or the unique id. The query
 * carries app view flags and a language code taken from the default locale, and the host follows
 * that locale's market. The default locale is shared by the whole process, so it is saved when the
 * test instance is built and restored after each test.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.resale

import android.net.Uri
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.startTicketsSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class GetResaleWebIntentUseCaseTest {
    private val locale = Locale.getDefault()

    @Before
    fun setUp() = startTicketsSdk(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = Locale.setDefault(locale)

    /**
     * Only the source varies; the other four ids stay fixed so that paths can be compared.
     */
    private fun sellUrl(source: EventSource) =
        TicketsSdkKoinContext.koin.get<GetResaleWebIntentUseCase>()
            .invoke("E1", "O1", "ENC1", "U1", source)
            .getStringExtra(TransferSellOrdersWebView.PARAM_URL)

    @Test
    fun sellTicketsFromAnOrder() {
        Locale.setDefault(Locale.US)
        val intent = TicketsSdkKoinContext.koin.get<GetResaleWebIntentUseCase>()
            .invoke("E1", "O1", "ENC1", "U1", EventSource.HOST)

        val activity = Robolectric.buildActivity(TransferSellOrdersWebView::class.java, intent).setup().get()

        // The activity loads exactly the URL from the intent's extra into its WebView.
        val page = shadowOf(activity.findViewById<WebView>(R.id.tickets_login_webview)).lastLoadedUrl
        assertEquals(intent.getStringExtra(TransferSellOrdersWebView.PARAM_URL), page)
        assertEquals("/user/order/ENC1/E1/sell", Uri.parse(page).path)
        assertEquals("f_appview=true&f_appview_version=6&lang_code=en-us&f_js_rendering=true", Uri.parse(page).query)
    }

    @Test
    fun microflexOrdersAreSoldByTheirUniqueId() {
        Locale.setDefault(Locale.US)

        // For a MICROFLEX order, U1 takes the place of E1 in the path.
        assertEquals("/user/order/ENC1/U1/sell", Uri.parse(sellUrl(EventSource.MICROFLEX)).path)
    }

    @Test
    fun otherMarketsSellOnTheirOwnHost() {
        Locale.setDefault(Locale.US)
        val us = Uri.parse(sellUrl(EventSource.HOST))
        Locale.setDefault(Locale.UK)
        val uk = Uri.parse(sellUrl(EventSource.HOST))

        assertNotEquals(us.host, uk.host)
        assertEquals(us.path, uk.path)
        // Locale.UK yields the en-gb language code, built from the locale's language and country.
        assertEquals("en-gb", uk.getQueryParameter("lang_code"))
    }
}
