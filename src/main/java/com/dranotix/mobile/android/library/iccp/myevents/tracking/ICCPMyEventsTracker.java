package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import java.util.Map;

/**
 * Tracking of the ICCP My Events screen. The nested classes are the page markers passed to the
 * tracker; PageNames maps them to the reported names.
 */
public interface ICCPMyEventsTracker {

    class ICCPMyEventsPageTicketList {
    }

    class ICCPMyEventsPageTicketDetails {
    }

    void onTicketListDisplayed();

    void onTicketDetailsDisplayed(ICCPMyEventsWebOrderDetails orderDetails);

    void trackPageView(Map<String, String> params);

    void trackAction(Map<String, String> params);
}
