/*
 * Declares the tracking callbacks for ticket pages and checkout: event details, seat map, ticket
 * list and offers, shipping, billing, upsells, purchase outcome, cart abandonment, calendar, web
 * errors, app rating and unsupported discovery links. Each nested holder class carries one
 * tracking-name constant. TrackerParamNameImpl.pageName returns these constants for the matching
 * Page values, so renaming a constant changes the page names reported there.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.ConditionalTracker;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.purchase.entity.UALCommerceEvent;

import java.util.Map;

/**
 * Extends ConditionalTracker, so implementations also carry whatever contract that shared
 * interface declares.
 */
public interface ICCPTracker extends ConditionalTracker {

    class ResponsiveCheckoutPurchase {
        public static final String TRACKING_NAME = "ICCP-RCO: Purchase";
    }

    class ResponsiveCheckoutBilling {
        public static final String TRACKING_NAME = "ICCP-RCO: Billing";
    }

    class ResponsiveCheckoutShipping {
        public static final String TRACKING_NAME = "ICCP-RCO: Shipping";
    }

    class ResponsiveCheckoutUpsells {
        public static final String TRACKING_NAME = "ICCP-RCO: Upsells";
    }

    class EventDetailsPageTicketOffer {
        public static final String TRACKING_NAME = "ICCP-EDP: Ticket Offer";
    }

    class EventDetailsPageSeatMap {
        public static final String TRACKING_NAME = "ICCP-EDP: Seat Map";
    }

    class EventDetailsPageTicketList {
        public static final String TRACKING_NAME = "ICCP-EDP: Ticket List";
    }

    /**
     * Maps a Page to a class, whose simple name a caller can pass as the view type to
     * TrackerParamFactoryImpl.firebaseAnalyticsEvent.
     */
    Class<?> getPageClass(Page page);

    void trackExactTargetEvent(DiscoveryEvent discoveryEvent, Event evcom);

    void trackExactTargetCart(Event discoveryEvent);

    void onSeatMapDisplayed(Event evcom, String sourceEDP);

    void onTicketListDisplayed(Event evcom, String sourceEDP);

    void onTicketOfferDisplayed(Event evcom, String name);

    void onShippingDisplayed(Event evcom, Page page);

    void onBillingDisplayed(Event evcom, Page page);

    void onUpSellsDisplayed(Event evcom, Page page);

    void onPurchaseCompleted(String name, Event evcom, Page page);

    /**
     * Overload that takes a prepared commerce event in place of the name, event and page trio.
     */
    void onPurchaseCompleted(UALCommerceEvent commerceEvent);

    void onPurchaseFailed(String name, Event evcom, Page page);

    void onCartAbandoned(Event evcom);

    void onAddedToCalendar(Event evcom, SharedParams params);

    void onWebPageError(String pageName, Event evcom);

    void onApplicationRated(String rating);

    void onApplicationRatingDisplayed();

    void onDiscoveryNotSupported(String url, Map<String, String> additionalParams);
}
