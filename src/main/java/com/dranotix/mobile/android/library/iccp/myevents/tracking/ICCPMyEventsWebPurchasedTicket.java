/*
 * One ticket of a My Events web order: its seat location, its transfer and print URLs, its ticket
 * type and its own event info, all filled by Gson through the fields.
 */
package com.dranotix.mobile.android.library.iccp.myevents.tracking;

/**
 * One purchased ticket of an ICCP web order, read with Gson.
 */
public class ICCPMyEventsWebPurchasedTicket {
    /**
     * Each field stays null when the JSON lacks its key, so callers should test a value before
     * using it.
     */
    private String section;
    private String row;
    private String seat;
    private String transferUrl;
    private String printUrl;
    private ICCPMyEventsWebTicketType ticketType;
    private ICCPMyEventsWebEventInfo eventInfo;

    public String getSection() {
        return section;
    }

    public String getRow() {
        return row;
    }

    public String getSeat() {
        return seat;
    }

    public String getTransferUrl() {
        return transferUrl;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public ICCPMyEventsWebTicketType getTicketType() {
        return ticketType;
    }

    public ICCPMyEventsWebEventInfo getEventInfo() {
        return eventInfo;
    }
}
