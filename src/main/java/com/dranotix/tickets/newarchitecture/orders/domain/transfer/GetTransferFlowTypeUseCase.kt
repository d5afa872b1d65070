/*
 * Chooses how a ticket transfer runs. US or Canada configurations always use the legacy
 * buttons-module flow with the TRANSFER action. Otherwise, a source with forced web transfer and
 * both order ids present uses the legacy transfer handler. Everything else uses the native flow.
 * The branch order matters: the regional check wins even when forced web transfer is also enabled.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer

import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacySendSellButtonsModuleTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacyTransferSellOrdersHandlerFlowTypeUseCase
import com.dranotix.tickets.util.locale.getWebLocale
import org.koin.core.annotation.Factory

@Factory
internal class GetTransferFlowTypeUseCase(
    private val configManager: ConfigManager,
    private val legacySendSellButtonsModuleTransferFlowTypeUseCase: LegacySendSellButtonsModuleTransferFlowTypeUseCase,
    private val legacyTransferSellOrdersHandlerFlowTypeUseCase: LegacyTransferSellOrdersHandlerFlowTypeUseCase
) {
    operator fun invoke(
        eventId: String,
        eventSource: EventSource,
        encodedOrderId: String?,
        uniqueOrderId: String?
    ): TransferFlowType {
        // This is read fresh from ConfigManager on each call, so a region change applies to the
        // next call.
        val isOldFlowEnabled = configManager.isUS || configManager.isCanada
        return when {
            isOldFlowEnabled -> legacySendSellButtonsModuleTransferFlowTypeUseCase.invoke(
                eventId = eventId,
                eventSource = eventSource,
                encodedOrderId = encodedOrderId,
                action = UserOrderActionPath.TRANSFER
            )

            // The null checks smart-cast uniqueOrderId and encodedOrderId to non-null for the call
            // below. For MICROFLEX, uniqueOrderId fills both eventId and uniqueId, and other
            // sources keep their own eventId.
            configManager.isForceWebTransferEnabledForSource(
                eventSource
            ) && uniqueOrderId != null && encodedOrderId != null -> legacyTransferSellOrdersHandlerFlowTypeUseCase.invoke(
                webLocaleType = getWebLocale(configManager.locale),
                eventSource = eventSource,
                eventId = if (eventSource == EventSource.MICROFLEX) uniqueOrderId else eventId,
                uniqueId = uniqueOrderId,
                encodedOrderId = encodedOrderId
            )

            else -> TransferFlowType.Native
        }
    }
}
