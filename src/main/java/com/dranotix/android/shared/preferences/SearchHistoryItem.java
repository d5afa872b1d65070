/*
 * Represents one search-history entry: either a typed query or a chosen venue, event or attraction
 * suggestion, with an optional filter name and filter values. Items are built through the nested
 * Builder, which defaults to a query search, and JSON is read back into items through the
 * deserializer named in the class annotation. toString writes the item out as JSON with Jackson.
 * equals and hashCode use every field, except that an attraction counts only by its name and id,
 * so two items for the same attraction match even when the rest of the attraction data differs.
 */
package com.dranotix.android.shared.preferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dranotix.android.shared.util.SearchHistoryItemDeserializer;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.voltron.datamodel.SearchSuggestionsAttractionData;
import com.dranotix.voltron.datamodel.SearchSuggestionsEventData;
import com.dranotix.voltron.datamodel.SearchSuggestionsVenueData;

import java.io.IOException;
import java.util.List;

@JsonDeserialize(using = SearchHistoryItemDeserializer.class)
public class SearchHistoryItem {
    /**
     * Type codes kept in the type field; QUERY_SEARCH is the one Builder starts with.
     */
    public static final int VENUE = 0;
    public static final int EVENT = 1;
    public static final int ATTRACTION = 2;
    public static final int QUERY_SEARCH = 3;
    /**
     * Holds one of the four codes above, set through Builder.setType or setType.
     */
    @SearchHistoryItemType
    private int type;
    private String filterName;
    private List<String> filterValue;
    private String searchQuery;
    private SearchSuggestionsAttractionData attraction;
    private SearchSuggestionsEventData event;
    private SearchSuggestionsVenueData venue;

    /**
     * Private, so code outside this class makes items through Builder.create.
     */
    private SearchHistoryItem() {
    }

    @Override
    public String toString() {
        try {
            // A new mapper is made on every call; Jackson writes the properties exposed by the
            // public getters below, so adding a getter adds a field to this output.
            ObjectMapper objectMapper = new ObjectMapper();
            return objectMapper.writeValueAsString(this);
        } catch (IOException e) {
            // A serialization failure gives null rather than an exception, so callers of toString
            // must handle a null string.
            return null;
        }
    }

    /**
     * Collects the fields in any order through chained setters and copies them onto a new item in
     * create; one builder can create several items.
     */
    public static class Builder {
        @SearchHistoryItemType
        private int type;
        private String filterName;
        private List<String> filterValue;
        private String searchQuery;
        private SearchSuggestionsAttractionData attraction;
        private SearchSuggestionsEventData event;
        private SearchSuggestionsVenueData venue;

        public Builder(String searchQuery) {
            this.searchQuery = searchQuery;
            // A builder given only a query yields a query-search item; for a venue, event or
            // attraction entry, setType must be called as well as the matching data setter.
            this.type = QUERY_SEARCH;
        }

        public Builder setFilterName(String filterName) {
            this.filterName = filterName;
            return this;
        }

        public Builder setSearchQuery(String searchQuery) {
            this.searchQuery = searchQuery;
            return this;
        }

        public Builder setType(@SearchHistoryItemType int type) {
            this.type = type;
            return this;
        }

        public Builder setFilterValue(List<String> filterValue) {
            this.filterValue = filterValue;
            return this;
        }

        public Builder setAttraction(SearchSuggestionsAttractionData attraction) {
            this.attraction = attraction;
            return this;
        }

        public Builder setEvent(SearchSuggestionsEventData event) {
            this.event = event;
            return this;
        }

        public Builder setVenue(SearchSuggestionsVenueData venue) {
            this.venue = venue;
            return this;
        }

        /**
         * Each call returns a new item, but the filter list and the suggestion objects are
         * assigned by reference, so items created from one builder share them and a later change
         * to the list shows in all of them.
         */
        public SearchHistoryItem create() {
            SearchHistoryItem item = new SearchHistoryItem();
            item.setSearchQuery(searchQuery);
            item.setType(type);
            item.setFilterName(filterName);
            item.setFilterValue(filterValue);
            item.setAttraction(attraction);
            item.setEvent(event);
            item.setVenue(venue);
            return item;
        }
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SearchHistoryItem) {
            SearchHistoryItem inItem = ((SearchHistoryItem) o);
            // Attractions go through areAttractionsEqual and not a plain comparison, so that only
            // their name and id decide equality.
            return StringUtils.equals(searchQuery, inItem.searchQuery) &&
                    StringUtils.equals(type, inItem.getType()) &&
                    StringUtils.equals(filterName, inItem.filterName) &&
                    StringUtils.equals(filterValue, inItem.filterValue) &&
                    areAttractionsEqual(inItem) && StringUtils.equals(event, inItem.event) &&
                    StringUtils.equals(venue, inItem.venue);
        } else {
            return false;
        }
    }

    /**
     * The same reference, including both null, counts as equal; exactly one null does not;
     * otherwise name and id must both match. For example, two attractions with the same name and
     * id but different extra data are equal.
     */
    private boolean areAttractionsEqual(SearchHistoryItem inItem) {
        if (attraction == inItem.attraction) {
            return true;
        }
        if (attraction == null || inItem.attraction == null) {
            return false;
        }
        return StringUtils.equals(attraction.name(), inItem.attraction.name()) &&
                StringUtils.equals(attraction.id(), inItem.attraction.id());
    }

    /**
     * Must hash exactly what equals compares: attraction adds only its name and id, so items that
     * equals treats as the same also get the same hash. The running value starts at 17 and each
     * field is folded in with multiplier 31.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = StringUtils.hash(result, 31, searchQuery);
        result = StringUtils.hash(result, 31, type);
        result = StringUtils.hash(result, 31, filterName);
        result = StringUtils.hash(result, 31, filterValue);
        result = StringUtils.hash(result, 31, attraction == null ? null : attraction.name());
        result = StringUtils.hash(result, 31, attraction == null ? null : attraction.id());
        result = StringUtils.hash(result, 31, event);
        result = StringUtils.hash(result, 31, venue);

        return result;
    }

    @SearchHistoryItemType
    public int getType() {
        return type;
    }

    public List<String> getFilterValue() {
        return filterValue;
    }

    public SearchSuggestionsAttractionData getAttraction() {
        return attraction;
    }

    public SearchSuggestionsEventData getEvent() {
        return event;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public SearchSuggestionsVenueData getVenue() {
        return venue;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setType(@SearchHistoryItemType int type) {
        this.type = type;
    }

    public void setFilterValue(List<String> filterValue) {
        this.filterValue = filterValue;
    }

    public void setAttraction(SearchSuggestionsAttractionData attraction) {
        this.attraction = attraction;
    }

    public void setEvent(SearchSuggestionsEventData event) {
        this.event = event;
    }

    public void setVenue(SearchSuggestionsVenueData venue) {
        this.venue = venue;
    }

    /**
     * Marker annotation with no members, placed on the type field, getter and setter parameters to
     * tag ints as one of the type codes.
     */
    public @interface SearchHistoryItemType {
    }
}
