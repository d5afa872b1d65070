package com.dranotix.tickets.transfer.inapp.polling.response

import com.dranotix.tickets.eventlist.EventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Base sealed class representing all possible polling response variants.
 */
@Serializable
sealed class TransferPollingResponse {

    /** The variant's own status field; the answers carry no "status" field of their own. */
    val status: PollingTransferStatus
        get() = when (this) {
            is Accept -> acceptTransferStatus
            is Create -> transferStatus
            is Cancel -> transferStatus
        }

    /**
     * Represents an "Accept" action response.
     */
    @Serializable
    data class Accept(
        val acceptTransferStatus: PollingTransferStatus,
        val pollingKey: String,
        val source: EventSource,
        @SerialName("tickets")
        val pollingTickets: List<PollingTicket>?,
        val ticketIds: List<String>?,
        var pollingRate: Long = 5000,
        val inviteId: String,
    ) : TransferPollingResponse()

    /**
     * Represents a "Create" action response.
     */
    @Serializable
    data class Create(
        val pollingKey: String,
        @SerialName("transfer_url")
        val transferUrl: String,
        val transferReference: String,
        val transferStatus: PollingTransferStatus,
        val unprocessedOrder: UnprocessedOrder,
    ) : TransferPollingResponse()

    /**
     * Represents a "Cancel" action response.
     */
    @Serializable
    data class Cancel(
        val error: String,
        val pollingKey: String,
        val transferReference: String,
        val transferStatus: PollingTransferStatus,
        val unprocessedOrder: UnprocessedOrder,
    ) : TransferPollingResponse()
}
