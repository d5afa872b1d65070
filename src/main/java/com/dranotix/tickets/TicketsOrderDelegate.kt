/*
 * Host app callbacks for updated event lists and tickets; both default to doing nothing.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

interface TicketsOrderDelegate {
     fun didUpdateEvents(eventOrdersArray: List<TmxEventListResponseBody.TmEvent>){}
    fun didUpdateTickets(eventOrders : EventOrders){

    }
}
