package com.dranotix.tickets.transfer

/**
 * Told how a transfer that the dialog started has ended.
 */
interface TmxTransferDialogListener {
    fun onTransferCompleted()

    fun onTransferFailed(error: TmxTransferError)
}
