package com.dranotix.voltron.internal.response;

import o.ko;

/**
 * Uses arrays rather than lists, and each array field is null until assigned.
 */
public class SearchSuggestionsResponse {
    public static class Event {
        public String id;
        public String name;
        public String startDate;
        public String venueName;
        public String venueTimezone;
        public String discoveryId;
        @ko(ˏ = "externalUrl")
        public String externalUrl;
    }

    /**
     * Each attraction has its own events array, separate from the top-level events.
     */
    public static class Attraction {
        public String id;
        public String name;
        public String categoryName;
        public String imageUrl;
        public int matchCount;
        public int upcomingEventCount;
        public Event[] events;
    }

    public static class Venue {
        public String id;
        public String name;
        public String cityState;
        public int upcomingEventCount;
    }

    @ko(ˏ = "venues")
    public Venue[] venues;

    @ko(ˏ = "events")
    public Event[] events;

    @ko(ˏ = "attractionEvents")
    public Attraction[] attractions;
}
