package com.dranotix.mobile.android.library.iccp.myevents.tracking;

/**
 * Ticket type of a purchased ICCP ticket, read with Gson.
 */
public class ICCPMyEventsWebTicketType {
    private String description;
    private int quantity;

    public String getDescription() {
        return description;
    }

    public int getQuantity() {
        return quantity;
    }
}
