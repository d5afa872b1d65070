package com.dranotix.tickets.resale

/**
 * Told how the cancelling of a resale posting goes: started, done (with the posting's id),
 * failed, or dismissed by the fan.
 */
interface TmxCancelResaleListener {
    fun onResaleDeleteStarted()
    fun onResaleDeleteSuccess(postingId: String?)
    fun onResaleDeleteFailed()
    fun onResaleDismiss()
}
