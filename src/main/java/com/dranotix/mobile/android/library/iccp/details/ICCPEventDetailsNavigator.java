/*
 * Navigation targets of the event details screen: venue and artist pages, the browser, checkout,
 * another event, sign-in, and closing the screen.
 */
package com.dranotix.mobile.android.library.iccp.details;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.iccp.tracking.Page;

/**
 * Where the event details screen leads.
 */
public interface ICCPEventDetailsNavigator {

    void openArtistVenueInfo(String majorCategory, String minorCategory);

    void openVenueDetails(String venueID);

    void openArtistDetails(String artistID);

    void openBrowser(String href);

    /**
     * Passes the last visited details page, a tracking Page, and the event along with the checkout
     * URL.
     */
    void openCheckout(String url, Page lastVisitedEDP, Event event);

    void openEventDetails(String eventTapId, String inlineLinkURL);

    void closeEventDetails();

    void openSignIn();
}
