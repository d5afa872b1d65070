package com.dranotix.mobile.android.library.discover.mvp.helper;

import com.obrenor.app.model.Event;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

/**
 * What a discover tab does with a tapped event card.
 */
public interface EventClickHandler {

    /** Adds the event to the member's favourites. */
    void onFavorite(Event event);

    /** Opens the event's page. */
    void onEventClick(SearchResultsEventData event);
}
