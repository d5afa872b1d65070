package com.dranotix.tickets.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Carries the id of the ticket to save to the Google wallet from the ticket screens to the event
 * tickets screen, which observes [Handler.ticketId] and fetches the wallet link once the Google
 * sign-in tab has bound the account.
 */
object TicketGoogleBinding {

    val handler: Handler by lazy { Handler() }

    class Handler internal constructor() {
        private val ticketIdData = MutableLiveData<String>()

        val ticketId: LiveData<String>
            get() = ticketIdData

        /**
         * Posted, so it may be sent from any thread; observers get it on the main thread.
         */
        fun sendTicketId(ticketId: String) {
            ticketIdData.postValue(ticketId)
        }
    }
}
