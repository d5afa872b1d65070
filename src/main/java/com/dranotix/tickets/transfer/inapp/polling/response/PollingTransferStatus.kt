package com.dranotix.tickets.transfer.inapp.polling.response

import kotlinx.serialization.Serializable

/**
 * The state of a transfer that the client polls: accepted and still running, completed, or failed.
 */
@Serializable
enum class PollingTransferStatus {
    ACCEPTED,
    COMPLETED,
    FAILED,
}
