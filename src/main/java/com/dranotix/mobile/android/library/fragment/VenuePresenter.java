package com.dranotix.mobile.android.library.fragment;

import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.datamodel.SearchResultsData;
import com.obrenor.app.model.Venue;

/**
 * Loads the upcoming events of a venue in every market; the result goes to the screen's search
 * callback.
 */
public class VenuePresenter {

    private final UpcomingEventsSearch search;

    public VenuePresenter(NetworkCallback<SearchResultsData> view) {
        search = new UpcomingEventsSearch(view);
    }

    public void loadVenue(Venue venue) {
        search.search("venueId", venue.getId());
    }

    public void cancel() {
        search.cancel();
    }
}
