/*
 * Reports My Events screens along two analytics paths. Page views go to the shared Tracker, tagged
 * with the ICCP platform. Ticket details also produce a series of tracking events, which are
 * logged through the shared event tracker. Raw parameter maps from the web layer are passed
 * straight to UalAnalyticsDelegate.
 */
package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;

import java.util.Map;

public class ICCPMyEventsTrackerImpl implements ICCPMyEventsTracker {

    @Override
    public void onTicketListDisplayed() {
        onPageView(ICCPMyEventsPageTicketList.class);
    }

    @Override
    public void onTicketDetailsDisplayed(ICCPMyEventsWebOrderDetails orderDetails) {
        // The page view is recorded before the detail events, and both use the same page class.
        onPageView(ICCPMyEventsPageTicketDetails.class);
        onEvent(ICCPMyEventsPageTicketDetails.class, orderDetails);
    }

    @Override
    public void trackPageView(Map<String, String> params) {
        UalAnalyticsDelegate.trackPageView(params);
    }

    @Override
    public void trackAction(Map<String, String> params) {
        UalAnalyticsDelegate.trackAction(params);
    }

    private void onPageView(Class pageClass) {
        Tracker tracker = SharedToolkit.getTracker();
        // With no tracker configured, the page view is dropped rather than kept for later.
        if (tracker != null) {
            TrackerParams trackerParams = new TrackerParams();
            trackerParams.setPlatform("ICCP");
            tracker.pageViewed(pageClass, trackerParams);
        }
    }

    private void onEvent(Class fromClass, ICCPMyEventsWebOrderDetails orderDetails) {
        final SharedParams params = new SharedParams.MapBuilder()
                .initWithStoredMarketInfo()
                .initWithLoginStatus()
                .appPlatform("ICCP")
                .ismAvailable(true)
                .listViewAvailable(true)
                .bestAvailableAvailable(true)
                .build();

        // The event Builder turns one order into an iterable of events. Each event is logged in
        // turn with the same shared params built above.
        for (ICCPMyEventsTicketDetailsTrackingEvent event : new ICCPMyEventsTicketDetailsTrackingEvent.Builder()
                .withSharedParams(params)
                .withOrderDetails(orderDetails)
                .build()) {
            SharedToolkit.getEventTracker().logEvent(event);
        }
    }
}
