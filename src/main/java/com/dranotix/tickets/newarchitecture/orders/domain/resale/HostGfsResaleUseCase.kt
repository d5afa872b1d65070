/*
 * Builds the Intent that opens the GFS resale page for one order in a web view, with locale
 * cookies attached. The URL is the transformed base host, followed by the event and order path
 * segments and the mobile parameters from ConfigManager.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.resale

import android.content.Context
import android.content.Intent

import com.dranotix.tickets.common.domain.usecases.GetBaseHostUrlUseCase
import com.dranotix.tickets.common.domain.usecases.getTransformedGfsBaseUrl
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getWebLocale
import com.dranotix.tickets.util.locale.WebLocaleType

import org.koin.core.annotation.Factory

@Factory
class HostGfsResaleUseCase(
    private val context: Context,
    private val configManager: ConfigManager,
    private val getBaseHostUrlUseCase: GetBaseHostUrlUseCase,
) {
    operator fun invoke(
        eventId: String,
        encodedOrderId: String,
        eventSource: EventSource,
    ): Intent {
        var locale = configManager.locale.getWebLocale()
        var addBaseCookie = false

        // When no web locale is set and the app is in Canada, the page is forced to FR and both
        // the FR and NONE base cookies are sent; otherwise only the cookie for the single locale
        // is sent.
        if (locale == WebLocaleType.NONE && configManager.isCanada) {
            locale = WebLocaleType.FR
            addBaseCookie = true
        }

        val resaleUrl =
            getGfsBaseUrl() +
                "/gfs/event/$eventId" +
                "/order/$encodedOrderId" +
                configManager.getMobileParameters(true, true)

        val cookiesList =
            if (addBaseCookie) {
                listOf(locale.getBaseCookie(), WebLocaleType.NONE.getBaseCookie())
            } else {
                listOf(locale.getBaseCookie())
            }

        return TransferSellOrdersWebView.openWebWithCookie(
            context, cookiesList, resaleUrl, "SOTC", eventId, eventSource,
        )
    }

    /**
     * The isCanada flag is passed into the base-URL transform, so the GFS host depends on the
     * region.
     */
    private fun getGfsBaseUrl(): String =
        getBaseHostUrlUseCase().getTransformedGfsBaseUrl(configManager.isCanada)
}
