package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import java.util.List;

/**
 * Order details that the ICCP My Events web page passes to the app (presentOrderDetails), read
 * with Gson. Any part may be absent and then stays null.
 */
public class ICCPMyEventsWebOrderDetails {
    private String id;
    private String orderId;
    private String receiptUrl;
    private ICCPMyEventsWebEventInfo eventInfo;
    private ICCPMyEventsWebVenue venue;
    private List<ICCPMyEventsWebPurchasedTicket> tickets;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public ICCPMyEventsWebEventInfo getEventInfo() {
        return eventInfo;
    }

    public ICCPMyEventsWebVenue getVenue() {
        return venue;
    }

    public List<ICCPMyEventsWebPurchasedTicket> getTickets() {
        return tickets;
    }
}
