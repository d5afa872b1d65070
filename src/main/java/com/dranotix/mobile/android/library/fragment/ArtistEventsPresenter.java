package com.dranotix.mobile.android.library.fragment;

import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.datamodel.SearchResultsData;
import com.obrenor.app.model.Artist;

/**
 * Loads the upcoming events of an artist (by its tap id) in every market; the result goes to the
 * screen's search callback.
 */
public class ArtistEventsPresenter {

    private final UpcomingEventsSearch search;

    public ArtistEventsPresenter(NetworkCallback<SearchResultsData> view) {
        search = new UpcomingEventsSearch(view);
    }

    public void loadArtist(Artist artist) {
        search.search("attractionId", artist.getTapId());
    }

    public void cancel() {
        search.cancel();
    }
}
