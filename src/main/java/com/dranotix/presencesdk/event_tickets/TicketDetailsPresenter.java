package com.dranotix.presencesdk.event_tickets;

import android.os.Bundle;

import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsAdapter;

/**
 * Fills the ticket details list: on attach, the view gets an adapter over the ticket that its
 * arguments carry.
 */
public class TicketDetailsPresenter extends BasePresenter<TmxTicketDetailsView> {

    public void attachView(TmxTicketDetailsView view) {
        takeView(view);
        Bundle args = view.getArguments();
        if (args == null) {
            return;
        }
        TmxEventTicketsResponseBody.EventTicket ticket =
                (TmxEventTicketsResponseBody.EventTicket) args.getSerializable("ticket_details_info_key");
        if (ticket != null) {
            view.setTicketAdapter(new TmxTicketDetailsAdapter(view.requireContext(), ticket));
        }
    }

    public void detachView() {
        dropView();
    }
}
