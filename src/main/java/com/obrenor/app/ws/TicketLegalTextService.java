package com.obrenor.app.ws;

import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.obrenor.app.DataCallback;

/**
 * The legal text that goes with a ticket type of an event. No service of this build answers it:
 * the callback gets the failure.
 */
public final class TicketLegalTextService {

    private TicketLegalTextService() {
    }

    /** The legal text of a ticket type of the event; answers a String. */
    public static DataActionHandler fetchLegalText(String eventTapId, String ticketTypeId, DataCallback callback) {
        return Requests.unsupported(callback, "ticket type legal text");
    }
}
