/*
 * Builds each status-polling URL at construction by appending a fixed operation segment and the
 * caller's key to the shared prefix; the key stays private, so callers read only the url.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling

sealed class TransferPollingType(val url: String) {
    data class Accept(private val pollingKey: String) :
        TransferPollingType("$path/member/invites/accept/$pollingKey/status.json")

    data class Create(private val pollingKey: String) :
        TransferPollingType("$path/transfers/initiated/$pollingKey/status.json")

    data class Cancel(private val pollingKey: String) :
        TransferPollingType("$path/transfers/cancel/$pollingKey/status.json")
}
