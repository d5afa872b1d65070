/*
 * Assembles CancelTransferData from the order's fields, the current access tokens and a legacy web
 * flow. It first picks which identifier fills the eventId and orderId slots. It then asks the
 * legacy buttons-module use case for a flow with the VIEW action and keeps the Intent only when
 * that flow is Web.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer

import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacySendSellButtonsModuleTransferFlowTypeUseCase
import org.koin.core.annotation.Factory

@Factory
internal class GetCancelTransferDataUseCase(
    private val tokenManager: TokenManager,
    private val legacySendSellButtonsModuleTransferFlowTypeUseCase: LegacySendSellButtonsModuleTransferFlowTypeUseCase
) {
    operator fun invoke(
        eventId: String,
        source: EventSource,
        encodedOrderId: String?,
        transferId: String?,
        refOrderId: String?,
        orderId: String?,
        isStreamingEvent: Boolean,
        transferQuantity: Int,
        uniqueId: String?,
        eventCode: String?
    ): CancelTransferData {
        // MICROFLEX uses uniqueId, which may be null, so the eventId slot can end up null.
        val identifierToUse = if (source == EventSource.MICROFLEX) {
            uniqueId
        } else {
            eventId
        }
        // Streaming events prefer refOrderId, and others prefer orderId. A null or empty value
        // falls back to eventId, so for a streaming event with refOrderId = "" the orderId slot
        // gets eventId. This slot is therefore never null.
        val cancelTransferIdentifierToUse = if (isStreamingEvent) {
            if (refOrderId.isNullOrEmpty()) {
                eventId
            } else {
                refOrderId
            }
        } else {
            if (orderId.isNullOrEmpty()) {
                eventId
            } else {
                orderId
            }
        }

        // This requests VIEW, not TRANSFER, so the Intent opens the order page. A null
        // encodedOrderId is sent as "".
        val transferFlowType = legacySendSellButtonsModuleTransferFlowTypeUseCase(
            encodedOrderId = encodedOrderId ?: "",
            eventId = eventId,
            eventSource = source,
            action = UserOrderActionPath.VIEW
        )
        // All three tokens are read on every call, whatever the event source.
        return CancelTransferData(
            hostAccessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
            archticsAccessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
            mfxAccessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX),
            transferId = transferId,
            orderId = cancelTransferIdentifierToUse,
            source = source,
            isStreamingEvent = isStreamingEvent,
            transferQuantity = transferQuantity,
            eventId = identifierToUse,
            eventCode = eventCode,
            encodeOrderId = encodedOrderId,
            intent = when (transferFlowType) {
                is TransferFlowType.Web -> transferFlowType.intent
                // A native flow carries no Intent, so the caller gets intent = null.
                TransferFlowType.Native -> null
            }
        )
    }
}
