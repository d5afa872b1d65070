package com.obrenor.app.model;

import java.io.Serializable;

/**
 * What a ticket filter shows of a ticket type: its title, whether it is VIP, and the info text of
 * its promotion.
 */
public class TicketInfoForFilter implements Serializable {

    private final Ticket ticket;
    private final String infoText;

    public TicketInfoForFilter(Ticket ticket, String infoText) {
        this.ticket = ticket;
        this.infoText = infoText;
    }

    public String getTitle() {
        return ticket.getTitle();
    }

    public boolean isVIP() {
        return ticket.isVIP();
    }

    public String getInfoText() {
        return infoText;
    }
}
