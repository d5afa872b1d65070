package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import org.koin.core.annotation.Single

/**
 * Remembers that a transfer was asked from the assign sheet, so that the ticket list starts it once
 * its tickets are reloaded.
 */
@Single
class TransferRequestManager {
    private var pendingTransferRequest = false

    fun initiateTransferRequest() {
        pendingTransferRequest = true
    }

    fun hasPendingTransferRequest(): Boolean = pendingTransferRequest

    fun clearTransferRequest() {
        pendingTransferRequest = false
    }
}
