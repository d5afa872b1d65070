/*
 * Decides how a transfer or sell action starts from the send/sell buttons. HOST and ARCHTICS
 * events get a web Intent when the matching force-web flag in ConfigManager is on, and every other
 * case runs natively. Koin creates a new instance per request, so the config flags are read on
 * each call but the web locale is resolved only once per instance.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy

import android.content.Context
import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.TransferSellNAMHandler
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.TransferFlowType
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getWebLocale
import org.koin.core.annotation.Factory

@Factory
class LegacySendSellButtonsModuleTransferFlowTypeUseCase(
    private val configManager: ConfigManager,
    private val context: Context,
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase,
) {

    /**
     * Lazy, so the locale is read from ConfigManager on first use; only the HOST branch reaches
     * it.
     */
    private val webLocale: WebLocaleType by lazy { configManager.locale.getWebLocale() }

    operator fun invoke(
        eventId: String,
        eventSource: EventSource,
        encodedOrderId: String?,
        action: UserOrderActionPath
    ): TransferFlowType {
        return when {
            eventSource == EventSource.HOST && configManager.isForceHostWebTransfer -> {
                // A null encodedOrderId becomes an empty string, so the host URL is still built
                // instead of failing.
                val hostUrl = getBaseUserOrderURLUseCase.invoke(
                    encodedOrderId.orEmpty(),
                    eventId,
                    action
                )
                TransferFlowType.Web(
                    TransferSellOrdersWebView.openWebWithCookie(
                        context,
                        webLocale.getBaseCookie(),
                        hostUrl,
                        "SOTC",
                        eventId,
                        eventSource
                    )
                )
            }
            // ARCHTICS goes through the NAM handler keyed by eventId alone, so encodedOrderId and
            // action play no part here.
            eventSource == EventSource.ARCHTICS && configManager.isForceArchticsWebTransfer -> {
                TransferFlowType.Web(
                    TransferSellNAMHandler(
                        NAMWebPageSettings(
                            context,
                            eventSource
                        )
                    ).transfer(eventId)
                )
            }
            else -> {
                // Any other source, or HOST or ARCHTICS with its force flag off, falls to the
                // native flow.
                TransferFlowType.Native
            }
        }
    }
}
