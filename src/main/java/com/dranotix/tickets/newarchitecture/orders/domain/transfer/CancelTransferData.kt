/*
 * Immutable carrier for what a cancel-transfer action needs: the three backend access tokens,
 * identifiers, quantity, streaming flag and an optional web Intent. As
 * GetCancelTransferDataUseCase fills it, orderId may hold an eventId fallback and eventId may hold
 * a uniqueId.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer

import android.content.Intent
import com.dranotix.tickets.eventlist.EventSource

data class CancelTransferData(
    val hostAccessToken: String,
    val archticsAccessToken: String,
    val mfxAccessToken: String,
    val transferId: String?,
    val orderId: String?,
    val source: EventSource?,
    val isStreamingEvent: Boolean,
    val transferQuantity: Int,
    val eventId: String?,
    val eventCode: String?,
    val encodeOrderId: String?,
    val intent: Intent?
)
