/*
 * Gson model for search suggestions: arrays of venues, events and attractions, where each
 * attraction embeds its own matching events. Keys are camelCase, so most fields bind by name, and
 * attractionEvents maps to attractions. It uses arrays rather than lists, and any missing key
 * leaves its array null.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

public class SearchSuggestionsResponse {
    public static class Event {
        public String id;
        public String name;
        public String startDate;
        public String venueName;
        public String venueTimezone;
        public String discoveryId;
        @SerializedName(value = "externalUrl")
        public String externalUrl;
    }

    public static class Attraction {
        public String id;
        public String name;
        public String categoryName;
        public String imageUrl;
        /**
         * The match and upcoming-event counts stay 0 when their keys are absent.
         */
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

    @SerializedName(value = "venues")
    public Venue[] venues;

    @SerializedName(value = "events")
    public Event[] events;

    @SerializedName(value = "attractionEvents")
    public Attraction[] attractions;
}
