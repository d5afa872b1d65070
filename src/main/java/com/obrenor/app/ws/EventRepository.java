package com.obrenor.app.ws;

import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.obrenor.app.DataManager;
import com.obrenor.app.model.Event;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The events kept in the local database, for the event lists and the search suggestions:
 * {@link #searchEvents} gives the cached events of a market from a date on whose title, artist
 * or venue name holds the query (case ignored). {@link #getDataSource()} is the repository itself.
 */
public class EventRepository {

    private static EventRepository instance;

    public static synchronized EventRepository getInstance() {
        if (instance == null) {
            instance = new EventRepository();
        }
        return instance;
    }

    public EventRepository getDataSource() {
        return this;
    }

    /** An empty list when the database cannot be read. */
    public List<Event> searchEvents(String query, String marketId, Date from) {
        List<Event> found = new ArrayList<>();
        DataManager dataManager = AndroidLibToolkit.getInstance().getDataManager();
        if (dataManager == null || dataManager.getEventDAO() == null) {
            return found;
        }
        List<Event> events;
        try {
            events = dataManager.getEventDAO().getAllEventsListForMarket(marketId, from, null, false);
        } catch (Exception e) {
            return found;
        }
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        for (Event event : events) {
            if (q.isEmpty() || contains(event.getTitle(), q)
                    || (event.getHeadlinerArtist() != null && contains(event.getHeadlinerArtist().getArtistName(), q))
                    || (event.getVenue() != null && contains(event.getVenue().getVenueName(), q))) {
                found.add(event);
            }
        }
        return found;
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }
}
