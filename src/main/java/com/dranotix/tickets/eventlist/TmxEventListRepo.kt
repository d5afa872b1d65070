package com.dranotix.tickets.eventlist

import com.dranotix.tickets.network.TmxNetworkRequestListener

/**
 * Fetches the signed-in members' event list; the raw body or the error goes to the listener.
 */
interface TmxEventListRepo {
    fun getEventList(listener: TmxNetworkRequestListener)
}
