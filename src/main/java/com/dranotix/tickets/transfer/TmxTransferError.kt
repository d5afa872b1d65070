package com.dranotix.tickets.transfer

/**
 * Why a transfer could not be created: an invalid device verification token, or any other error.
 */
enum class TmxTransferError {
    GENERIC,
    INVALID_DVT,
}
