/*
 * Converts search suggestion arrays into SearchSuggestionsData with separate lists of events,
 * attractions and venues. Each list is built by its own helper, which returns an empty list for a
 * null array. Attractions reuse the event-array helper for their own nested events. Names have
 * Unicode control and other invisible characters stripped before they are stored.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.SearchSuggestionsAttractionData;
import com.dranotix.voltron.datamodel.SearchSuggestionsData;
import com.dranotix.voltron.datamodel.SearchSuggestionsEventData;
import com.dranotix.voltron.datamodel.SearchSuggestionsVenueData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.SearchSuggestionsResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionsMapper extends DataMapper<ApiResponse<SearchSuggestionsResponse>, SearchSuggestionsData> {
    @Override
    public SearchSuggestionsData mapResponse(ApiResponse<SearchSuggestionsResponse> response) {
        return mapSerializeResponse(response.getBody());
    }

    public SearchSuggestionsData mapSerializeResponse(SearchSuggestionsResponse data) {
        // A null body gives null rather than empty lists.
        if(data == null) return null;

        List<SearchSuggestionsEventData> events = getEventsFromResponse(data);
        List<SearchSuggestionsAttractionData> attractions = getAttractionsFromResponse(data);
        List<SearchSuggestionsVenueData> venues = getVenuesFromResponse(data);

        return SearchSuggestionsData.builder()
                .events(events)
                .attractions(attractions)
                .venues(venues)
                .build();
    }

    private List<SearchSuggestionsEventData> getEventsFromResponse(SearchSuggestionsResponse data) {
        // Delegates to the array overload so that top-level events and the events nested in each
        // attraction are mapped the same way.
        return getEventsFromResponse(data.events);
    }

    private List<SearchSuggestionsEventData> getEventsFromResponse(SearchSuggestionsResponse.Event[] events) {
        List<SearchSuggestionsEventData> eventList = new ArrayList<>();
        // A null array yields an empty list. Elements are not null-checked, and each event's name
        // must be non-null.
        if(events != null){
            for (SearchSuggestionsResponse.Event event : events) {
                // The regex \p{C} removes every code point in Unicode's "Other" category, such as
                // control and format characters, so "A\tB" becomes "AB".
                eventList.add(SearchSuggestionsEventData.builder()
                        .id(event.id)
                        .discoveryId(event.discoveryId)
                        .name(event.name.replaceAll("\\p{C}", ""))
                        .startDate(event.startDate)
                        .venueName(event.venueName)
                        .venueTimezone(event.venueTimezone)
                        .externalUrl(event.externalUrl)
                        .build());
            }
        }
        return eventList;
    }

    private List<SearchSuggestionsAttractionData> getAttractionsFromResponse(SearchSuggestionsResponse data) {
        List<SearchSuggestionsAttractionData> attractionsList = new ArrayList<>();

        // The length > 0 check adds nothing to the loop bound; null and empty arrays both give an
        // empty list. Each attraction's name is cleaned like event names, and its events pass
        // through the same array helper, where null events give an empty list.
        if(data.attractions != null && data.attractions.length > 0) {
            for (int i = 0, len = data.attractions.length; i < len; i++) {
                SearchSuggestionsResponse.Attraction attraction = data.attractions[i];

                attractionsList.add(SearchSuggestionsAttractionData.builder()
                        .id(attraction.id)
                        .name(attraction.name.replaceAll("\\p{C}", ""))
                        .imageUrl(attraction.imageUrl)
                        .categoryName(attraction.categoryName)
                        .upcomingEventCount(attraction.upcomingEventCount)
                        .matchCount(attraction.matchCount)
                        .events(getEventsFromResponse(attraction.events))
                        .build());
            }
        }

        return attractionsList;
    }


    private List<SearchSuggestionsVenueData> getVenuesFromResponse(SearchSuggestionsResponse data) {
        List<SearchSuggestionsVenueData> venuesList = new ArrayList<>();

        // Venues follow the same pattern: null or empty arrays give an empty list, and each name
        // has its \p{C} characters removed.
        if(data.venues != null && data.venues.length > 0){
            for (int i = 0, len = data.venues.length; i < len; i++) {
                SearchSuggestionsResponse.Venue venue = data.venues[i];

                venuesList.add(SearchSuggestionsVenueData.builder()
                        .id(venue.id)
                        .name(venue.name.replaceAll("\\p{C}", ""))
                        .upcomingEventCount(venue.upcomingEventCount)
                        .cityState(venue.cityState)
                        .build());
            }
        }

        return venuesList;
    }
}
