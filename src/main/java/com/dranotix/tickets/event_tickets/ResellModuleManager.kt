/*
 * Builds a user-order web URL for selling, transferring or viewing tickets and opens it in
 * TransferSellOrdersWebView with a cookie set on locale-based hosts. The init block fixes the
 * locale and cookie hosts once. Calling the instance picks one of three paths: a forced host event
 * goes straight to a URL, eligible orders open a picker whose choice goes to
 * processResellByOrderId, and otherwise a direct SELL or TRANSFER URL is used. Every path ends in
 * launchWebView, which checks connectivity first.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.R
import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getWebLocale

public class ResellModuleManager(
    private val context: Context,
    private val childFragmentManager: FragmentManager,
    private val orderDataList: List<OrderData>,
    private val configManager: ConfigManager,
    private val eventId: String,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val eventSource: EventSource,
    private val tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    private val forcedHostEvent: Boolean,
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
) {

    private val baseWebLocale: WebLocaleType
    private val webLocale: WebLocaleType
    private val hosts: List<String>
    private val isCanadaWithNoLocale: Boolean

    init {
        baseWebLocale = configManager.locale.getWebLocale()
        // Canada with no configured locale is treated as French.
        isCanadaWithNoLocale = baseWebLocale == WebLocaleType.NONE && configManager.isCanada()
        webLocale = if (isCanadaWithNoLocale) WebLocaleType.FR else baseWebLocale
        // In that case the cookie goes to two hosts, the French base and the NONE base. Any other
        // setup uses only the locale's own base.
        hosts = if (isCanadaWithNoLocale) {
            listOf(webLocale.getBaseCookie(), WebLocaleType.NONE.getBaseCookie())
        } else {
            listOf(webLocale.getBaseCookie())
        }
    }

    public operator fun invoke(isTransfer: Boolean) {
        // This list only decides whether the picker appears. It is not used in the forced-host
        // branch.
        val list = orderDataList.filterByResaleEligible()
        // A forced host event skips the eligibility check and uses VIEW, or TRANSFER for a
        // transfer.
        if (forcedHostEvent) {
            val url = getBaseUserOrderURLUseCase(
                globalOrderId = findEncondedOrderId(),
                eventId = eventId,
                action = if (isTransfer) UserOrderActionPath.TRANSFER else UserOrderActionPath.VIEW,
                webLocaleType = webLocale
            )
            launchWebView(hosts, url)
        } else if (list.isNotEmpty()) {
            val listAdapter = SelectOrdersDialogView.newInstance(
                ctx = context,
                data = ArrayList(list)
            )
            listAdapter.show(childFragmentManager, "SelectOrdersDialogView")
            // The listener is assigned after show(), and each selection runs
            // processResellByOrderId with the same isTransfer flag.
            listAdapter.listener = object : SelectOrdersDialogView.OrderSelectorListener {
                override fun select(orderData: OrderData) {
                    processResellByOrderId(orderData, isTransfer)
                }
            }
        } else {
            // With no eligible orders, this goes straight to SELL (TRANSFER for a transfer) using
            // the first non-voided ticket's order id, or "" when every ticket is voided or there are none.
            val url = getBaseUserOrderURLUseCase(
                globalOrderId = tickets.firstOrNull { !it.isVoidedOrder }?.mEncodedOrderId ?: "",
                eventId = eventId,
                action = if (isTransfer) UserOrderActionPath.TRANSFER else UserOrderActionPath.SELL,
                webLocaleType = webLocale
            )
            launchWebView(hosts, url)
        }
    }

    private fun findEncondedOrderId(): String {
        // Uses the first ticket whatever its voided state, and "" when there are no tickets or the
        // id is null.
        return tickets.firstOrNull()?.mEncodedOrderId.orEmpty()
    }

    private fun processResellByOrderId(orderData: OrderData, isTransfer: Boolean) {

        // MICROFLEX orders take both ids from their first ticket. The event id falls back from
        // mUniqueId to eventId to "", and the action is VIEW instead of SELL.
        if (eventSource == EventSource.MICROFLEX) {
            val firstTicket = orderData.tickets.firstOrNull()
            val url = getBaseUserOrderURLUseCase(
                globalOrderId = firstTicket?.mEncodedOrderId ?: "",
                eventId = firstTicket?.mUniqueId ?: firstTicket?.eventId ?: "",
                action = if (isTransfer) UserOrderActionPath.TRANSFER else UserOrderActionPath.VIEW,
                webLocaleType = webLocale
            )
            launchWebView(hosts, url)
        } else {
            val encodedOrderId = orderData.order?.encodedOrderId
            // A null order id on the non-MICROFLEX path opens nothing and shows no message.
            encodedOrderId?.let {
                val url = getBaseUserOrderURLUseCase(
                    globalOrderId = it,
                    eventId = eventId,
                    action = if (isTransfer) UserOrderActionPath.TRANSFER else UserOrderActionPath.SELL,
                    webLocaleType = webLocale
                )
                launchWebView(hosts, url)
            }
        }

    }

    private fun launchWebView(
        hosts: List<String>,
        url: String
    ) {
        // When offline, a long toast is shown and no intent is launched.
        if (!TmxNetworkUtil.isDeviceConnected()) {
            Toast.makeText(context, R.string.tickets_error_no_connection, Toast.LENGTH_LONG).show()
            return
        }
        // Each host in the list is passed as a cookie domain, together with the event id and
        // source.
        intentActivityResultLauncher.launch(
            TransferSellOrdersWebView.openWebWithCookie(
                context = context,
                domains = hosts,
                targetUrl = url,
                cookieName = "SOTC",
                eventId = eventId,
                eventSource = eventSource
            )
        )
    }
}
