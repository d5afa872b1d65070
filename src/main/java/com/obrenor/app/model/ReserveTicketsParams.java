package com.obrenor.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The tickets asked for in a reserve request: one selection per ticket type.
 */
public class ReserveTicketsParams implements Serializable {

    private List<TicketSelection> ticketSelections = new ArrayList<>();

    public List<TicketSelection> getTicketSelections() {
        return ticketSelections;
    }

    public void setTicketSelections(List<TicketSelection> ticketSelections) {
        this.ticketSelections = ticketSelections;
    }

    /**
     * A ticket type asked for, by its id.
     */
    public static class TicketSelection implements Serializable {

        private String ticketId;

        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }
    }
}
