/*
 * Error type for pending transfer results; its one case marks a failed accept.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers

sealed class PendingTransferError {
    data object AcceptTransferFailed : PendingTransferError()
}
