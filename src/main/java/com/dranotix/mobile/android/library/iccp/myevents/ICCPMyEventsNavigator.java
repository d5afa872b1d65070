/*
 * Navigation targets of My Events: sign-in, venue and artist details, the browser, modal pages
 * with or without a title, maps, and going back.
 */
package com.dranotix.mobile.android.library.iccp.myevents;

import com.dranotix.android.shared.util.SmartUrl;

/**
 * Where the ICCP My Events screen can lead.
 */
public interface ICCPMyEventsNavigator {
    void openSignIn();

    void openVenueDetails(String venueID);

    void openArtistDetails(String artistID);

    void openBrowser(SmartUrl url);

    void openModal(SmartUrl url);

    void openModal(CharSequence title, SmartUrl url);

    void openMaps(SmartUrl mapsUrl);

    void goBack();
}
