/*
 * Jackson reads the whole entry into a tree first, and the fields are then picked out of that tree
 * by name and passed to SearchHistoryItem.Builder. The nested attraction, event and venue each
 * have their own helper. Each helper returns null when its node is missing or is not a JSON
 * object. The attraction helper reuses the event helper for its list of events. Every text field
 * goes through text(), so a missing field and a JSON null both become Java null.
 */
package com.dranotix.android.shared.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.dranotix.android.shared.preferences.SearchHistoryItem;
import com.dranotix.voltron.datamodel.SearchSuggestionsAttractionData;
import com.dranotix.voltron.datamodel.SearchSuggestionsEventData;
import com.dranotix.voltron.datamodel.SearchSuggestionsVenueData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a search history entry back from the JSON that SearchHistoryItem.toString() writes: the
 * query, its type, the filter and the suggested attraction, event or venue. Absent fields stay
 * null (type: QUERY_SEARCH).
 */
public class SearchHistoryItemDeserializer extends StdDeserializer<SearchHistoryItem> {

    public SearchHistoryItemDeserializer() {
        super(SearchHistoryItem.class);
    }

    @Override
    public SearchHistoryItem deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        JsonNode node = parser.getCodec().readTree(parser);
        // The query goes to the Builder's constructor as it is, so an entry without "searchQuery"
        // gets a null query.
        SearchHistoryItem.Builder builder = new SearchHistoryItem.Builder(text(node, "searchQuery"));
        // The hasNonNull check means a missing or null "type" never calls setType, and the Builder
        // keeps its own default. Jackson's asInt turns text "3" into 3 and non-numeric text into
        // 0.
        if (node.hasNonNull("type")) {
            builder.setType(node.get("type").asInt());
        }
        builder.setFilterName(text(node, "filterName"));
        JsonNode filterValue = node.get("filterValue");
        // Only an array is read here. A string or object "filterValue" is skipped, and
        // setFilterValue is not called. JSON nulls inside are kept as null entries, e.g. ["a",
        // null] gives a list of "a" and null.
        if (filterValue != null && filterValue.isArray()) {
            List<String> values = new ArrayList<>();
            for (JsonNode value : filterValue) {
                values.add(value.isNull() ? null : value.asText());
            }
            builder.setFilterValue(values);
        }
        builder.setAttraction(attraction(node.get("attraction")));
        builder.setEvent(event(node.get("event")));
        builder.setVenue(venue(node.get("venue")));
        return builder.create();
    }

    private static SearchSuggestionsAttractionData attraction(JsonNode node) {
        if (node == null || !node.isObject()) {
            return null;
        }
        List<SearchSuggestionsEventData> events = new ArrayList<>();
        JsonNode eventNodes = node.get("events");
        if (eventNodes != null && eventNodes.isArray()) {
            // Entries that are not objects are dropped, e.g. [{...}, 3, null] yields a single
            // event.
            for (JsonNode eventNode : eventNodes) {
                SearchSuggestionsEventData event = event(eventNode);
                if (event != null) {
                    events.add(event);
                }
            }
        }
        return SearchSuggestionsAttractionData.builder()
                .id(text(node, "id"))
                .name(text(node, "name"))
                .imageUrl(text(node, "imageUrl"))
                .categoryName(text(node, "categoryName"))
                .upcomingEventCount(node.path("upcomingEventCount").asInt())
                .matchCount(node.path("matchCount").asInt())
                .events(events)
                .build();
    }

    private static SearchSuggestionsEventData event(JsonNode node) {
        if (node == null || !node.isObject()) {
            return null;
        }
        return SearchSuggestionsEventData.builder()
                .id(text(node, "id"))
                .discoveryId(text(node, "discoveryId"))
                .name(text(node, "name"))
                .startDate(text(node, "startDate"))
                .venueName(text(node, "venueName"))
                .venueTimezone(text(node, "venueTimezone"))
                .externalUrl(text(node, "externalUrl"))
                .build();
    }

    private static SearchSuggestionsVenueData venue(JsonNode node) {
        if (node == null || !node.isObject()) {
            return null;
        }
        return SearchSuggestionsVenueData.builder()
                .id(text(node, "id"))
                .name(text(node, "name"))
                .upcomingEventCount(node.path("upcomingEventCount").asInt())
                .cityState(text(node, "cityState"))
                .build();
    }

    private static String text(JsonNode node, String field) {
        JsonNode value = node.get(field);
        // asText() of a number node gives its digits, e.g. 12 becomes "12".
        return value == null || value.isNull() ? null : value.asText();
    }
}
