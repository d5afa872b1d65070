/*
 * Describes a search for events and turns it into the string parameters of the request. builder()
 * gives defaults for the page and the include flags, and the Builder's setters fill in the rest.
 * build() reads the builder's own getters through toQueryMap() and stores the result as queryMap
 * before the query is made, so the map is a snapshot of the values at that moment. Changing a
 * query means toBuilder(), the setters and build() again, which makes the map anew.
 */
package com.dranotix.voltron.query;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * A search for events in the discovery service. build() turns the properties that are set into
 * the query parameters of the request (queryMap()): lists are joined with commas, dates are UTC
 * ("2024-05-01T20:00:00Z") and the include flags are "yes" or "no".
 */
public abstract class EventSearchQuery {

    /**
     * Used only as the default page size in builder(); setPageSize() overrides it.
     */
    static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * Parameter names written into the query map.
     */
    private static final String KEYWORD = "keyword";
    private static final String ID = "id";
    private static final String ATTRACTION_ID = "attractionId";
    private static final String CLASSIFICATION_ID = "classificationId";
    private static final String VENUE_ID = "venueId";
    private static final String COUNTRY_CODE = "countryCode";
    private static final String PAGE = "page";
    private static final String SIZE = "size";
    private static final String LATLONG = "latlong";
    private static final String RADIUS = "radius";
    private static final String UNIT = "unit";
    private static final String DMA_ID = "dmaId";
    private static final String MARKET_ID = "marketId";
    private static final String START_DATE = "startDateTime";
    private static final String END_DATE = "endDateTime";
    private static final String ONSALE_START = "onsaleStartDateTime";
    private static final String ONSALE_END = "onsaleEndDateTime";
    private static final String ONSALE_AFTER = "onsaleOnAfterStartDate";
    private static final String INCLUDE_TBA = "includeTBA";
    private static final String INCLUDE_TBD = "includeTBD";
    private static final String INCLUDE_TEST = "includeTest";
    private static final String POSTAL_CODE = "postalCode";
    private static final String PROMOTER_ID = "promoterId";
    private static final String SORT = "sort";
    private static final String SOURCE = "source";
    private static final String RESOURCE = "resource";
    private static final String STATE_CODE = "stateCode";
    private static final String LOCALE = "locale";
    /**
     * The values written for the three include flags.
     */
    private static final String YES = "yes";
    private static final String NO = "no";

    /**
     * A builder for the first page of DEFAULT_PAGE_SIZE events, with events whose date is still
     * to be announced or defined, and without test events.
     */
    public static Builder builder() {
        // Fills in the int and boolean properties, which have no null state: page 0 is the first
        // page, TBA and TBD events are included and test events are left out.
        return new AutoValue_EventSearchQuery.Builder()
                .setCurrentPage(0)
                .setPageSize(DEFAULT_PAGE_SIZE)
                .setShouldIncludeTBA(true)
                .setShouldIncludeTBD(true)
                .setShouldIncludeTestEvents(false);
    }

    /**
     * Maps each parameter name to its value. Page, size and the three include flags are always
     * present; any other key appears only when its property has a non-empty value.
     */
    public abstract Map<String, String> queryMap();

    /**
     * Merged with eventIds into the single "id" parameter.
     */
    abstract List<String> entityIds();

    abstract List<String> attractionIds();

    abstract List<String> classificationIds();

    abstract String countryCode();

    abstract int currentPage();

    abstract DiscoveryLocationQuery locationQuery();

    /**
     * Boxed so that null can mean unset, and put() then leaves the key out.
     */
    abstract Integer dmaId();

    abstract Date endDate();

    abstract List<String> eventIds();

    abstract String keyword();

    abstract boolean shouldIncludeTBA();

    abstract boolean shouldIncludeTBD();

    abstract boolean shouldIncludeTestEvents();

    abstract Integer marketId();

    abstract Date onsaleStartDateTime();

    abstract Date onsaleEndDateTime();

    /**
     * Sent as a date only, with no time.
     */
    abstract Date onSaleAfterDateTime();

    abstract String postalCode();

    abstract Integer promoterId();

    abstract int pageSize();

    abstract String sortBy();

    abstract String source();

    abstract String resource();

    abstract Date startDate();

    abstract String stateCode();

    abstract String locale();

    abstract List<String> venueIds();

    /**
     * Carries the current values, the map included; build() then replaces the map with one made
     * from the values as they stand.
     */
    public abstract Builder toBuilder();

    public abstract static class Builder {

        /**
         * Package-private, and build() is what sets it, so callers cannot put in a map that
         * disagrees with the other values.
         */
        abstract Builder setQueryMap(Map<String, String> queryMap);

        public abstract Builder setEntityIds(List<String> entityIds);

        public abstract Builder setAttractionIds(List<String> attractionIds);

        public abstract Builder setClassificationIds(List<String> classificationIds);

        public abstract Builder setCountryCode(String countryCode);

        public abstract Builder setCurrentPage(int currentPage);

        public abstract Builder setLocationQuery(DiscoveryLocationQuery locationQuery);

        public abstract Builder setDmaId(Integer dmaId);

        public abstract Builder setEndDate(Date endDate);

        public abstract Builder setEventIds(List<String> eventIds);

        public abstract Builder setKeyword(String keyword);

        public abstract Builder setShouldIncludeTBA(boolean shouldIncludeTBA);

        public abstract Builder setShouldIncludeTBD(boolean shouldIncludeTBD);

        public abstract Builder setShouldIncludeTestEvents(boolean shouldIncludeTestEvents);

        public abstract Builder setMarketId(Integer marketId);

        public abstract Builder setOnsaleStartDateTime(Date onsaleStartDateTime);

        public abstract Builder setOnsaleEndDateTime(Date onsaleEndDateTime);

        public abstract Builder setOnSaleAfterDateTime(Date onSaleAfterDateTime);

        public abstract Builder setPostalCode(String postalCode);

        public abstract Builder setPromoterId(Integer promoterId);

        public abstract Builder setPageSize(int pageSize);

        public abstract Builder setSortBy(String sortBy);

        public abstract Builder setSource(String source);

        public abstract Builder setResource(String resource);

        public abstract Builder setStartDate(Date startDate);

        public abstract Builder setStateCode(String stateCode);

        public abstract Builder setLocale(String locale);

        public abstract Builder setVenueIds(List<String> venueIds);

        abstract EventSearchQuery autoBuild();

        /**
         * These getters let toQueryMap() read the values from the builder before the query itself
         * exists.
         */
        abstract List<String> entityIds();

        abstract List<String> attractionIds();

        abstract List<String> classificationIds();

        abstract String countryCode();

        abstract int currentPage();

        abstract DiscoveryLocationQuery locationQuery();

        abstract Integer dmaId();

        abstract Date endDate();

        abstract List<String> eventIds();

        abstract String keyword();

        abstract boolean shouldIncludeTBA();

        abstract boolean shouldIncludeTBD();

        abstract boolean shouldIncludeTestEvents();

        abstract Integer marketId();

        abstract Date onsaleStartDateTime();

        abstract Date onsaleEndDateTime();

        abstract Date onSaleAfterDateTime();

        abstract String postalCode();

        abstract Integer promoterId();

        abstract int pageSize();

        abstract String sortBy();

        abstract String source();

        abstract String resource();

        abstract Date startDate();

        abstract String stateCode();

        abstract String locale();

        abstract List<String> venueIds();

        /**
         * Builds the query with the map made from the properties that are set.
         */
        public EventSearchQuery build() {
            // The map has to be set before autoBuild() so that the built query carries it along
            // with the values it was made from.
            setQueryMap(toQueryMap(this));
            return autoBuild();
        }
    }

    /**
     * Builds the parameters from the builder's values. For example, eventIds ["a","b"] and
     * entityIds ["c"] give id=a,b,c, with eventIds first.
     */
    static Map<String, String> toQueryMap(Builder query) {
        Map<String, String> map = new HashMap<>();
        put(map, KEYWORD, query.keyword());
        List<String> ids = new ArrayList<>();
        if (query.eventIds() != null) {
            ids.addAll(query.eventIds());
        }
        if (query.entityIds() != null) {
            ids.addAll(query.entityIds());
        }
        // join() returns null for an empty list, so with no ids at all there is no "id" key.
        put(map, ID, join(ids));
        put(map, ATTRACTION_ID, join(query.attractionIds()));
        put(map, CLASSIFICATION_ID, join(query.classificationIds()));
        put(map, VENUE_ID, join(query.venueIds()));
        put(map, COUNTRY_CODE, query.countryCode());
        // Always written, so page 0 and size 20 go out even when never set by the caller.
        map.put(PAGE, String.valueOf(query.currentPage()));
        map.put(SIZE, String.valueOf(query.pageSize()));
        DiscoveryLocationQuery location = query.locationQuery();
        if (location != null) {
            // Uses Java's double-to-string form: latitude 40.7 and longitude -74.0 give
            // "40.7,-74.0".
            map.put(LATLONG, location.latitude() + "," + location.longitude());
            map.put(RADIUS, String.valueOf(location.radius()));
            map.put(UNIT, location.unit());
        }
        put(map, DMA_ID, query.dmaId());
        put(map, MARKET_ID, query.marketId());
        // For example, a Date at 20:00 UTC on 2024-05-01 gives "2024-05-01T20:00:00Z", whatever
        // the device's time zone.
        put(map, START_DATE, utcDateTime(query.startDate()));
        put(map, END_DATE, utcDateTime(query.endDate()));
        put(map, ONSALE_START, utcDateTime(query.onsaleStartDateTime()));
        put(map, ONSALE_END, utcDateTime(query.onsaleEndDateTime()));
        if (query.onSaleAfterDateTime() != null) {
            // Only the calendar day in UTC is sent, for example "2024-05-01".
            map.put(ONSALE_AFTER, utc("yyyy-MM-dd").format(query.onSaleAfterDateTime()));
        }
        // The include flags are always written, as "yes" or "no", so the service never falls back
        // to its own default.
        map.put(INCLUDE_TBA, query.shouldIncludeTBA() ? YES : NO);
        map.put(INCLUDE_TBD, query.shouldIncludeTBD() ? YES : NO);
        map.put(INCLUDE_TEST, query.shouldIncludeTestEvents() ? YES : NO);
        put(map, POSTAL_CODE, query.postalCode());
        put(map, PROMOTER_ID, query.promoterId());
        put(map, SORT, query.sortBy());
        put(map, SOURCE, query.source());
        put(map, RESOURCE, query.resource());
        put(map, STATE_CODE, query.stateCode());
        put(map, LOCALE, query.locale());
        return map;
    }

    /**
     * Skips null values and values whose text is empty. Other values, such as Integer ids, go in
     * as their toString() form, for example 12 becomes "12".
     */
    private static void put(Map<String, String> map, String key, Object value) {
        if (value != null && !value.toString().isEmpty()) {
            map.put(key, value.toString());
        }
    }

    /**
     * Joins with commas and no escaping: ["x","y"] gives "x,y". A null or empty list gives null,
     * which put() then skips.
     */
    private static String join(List<String> values) {
        if (values == null || values.isEmpty()) {
            return null;
        }
        StringBuilder joined = new StringBuilder();
        for (String value : values) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(value);
        }
        return joined.toString();
    }

    private static String utcDateTime(Date date) {
        return date == null ? null : utc("yyyy-MM-dd'T'HH:mm:ss'Z'").format(date);
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device's locale, and UTC keeps the values
     * independent of the device's time zone. A new formatter is made on each call, so no instance
     * is shared between threads.
     */
    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
