/*
 * Collects the filters of a light event search as strings, so radius, paging and dates are neither
 * parsed nor range-checked here. Artist and venue ids are kept as lists. getArtistIds and
 * getVenueIds turn them into one comma-separated string through join, while getArtistIdList and
 * getVenueIdList return the lists themselves. Event ids are already stored as a single string.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * The filters of a light event search: query, location radius, paging, sort order, market, dates,
 * categories and the artist, venue or event ids to search for. Id lists are sent comma-separated.
 */
public class SearchLightConfig implements Serializable {

    private String query;
    private String radius;
    /**
     * start and rows are the paging offset and page size, held as text.
     */
    private String start;
    private String rows;
    private String sortBy;
    private String marketId;
    private String startDate;
    private String endDate;
    private String filterCategories;
    private String filterSubCategories;
    private String eventIds;
    /**
     * The setters store the caller's list itself, so later changes to that list show up in the
     * joined string.
     */
    private List<String> artistIds;
    private List<String> venueIds;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFilterCategories() {
        return filterCategories;
    }

    public void setFilterCategories(String filterCategories) {
        this.filterCategories = filterCategories;
    }

    public String getFilterSubCategories() {
        return filterSubCategories;
    }

    public void setFilterSubCategories(String filterSubCategories) {
        this.filterSubCategories = filterSubCategories;
    }

    public String getEventIds() {
        return eventIds;
    }

    public void setEventIds(String eventIds) {
        this.eventIds = eventIds;
    }

    /**
     * The artist ids joined by commas, or null when there are none.
     */
    public String getArtistIds() {
        // For example, ["12", "34"] gives "12,34", and a null or empty list gives null rather than
        // "".
        return join(artistIds);
    }

    public List<String> getArtistIdList() {
        return artistIds;
    }

    public void setArtistIds(List<String> artistIds) {
        this.artistIds = artistIds;
    }

    /**
     * The venue ids joined by commas, or null when there are none.
     */
    public String getVenueIds() {
        return join(venueIds);
    }

    public List<String> getVenueIdList() {
        return venueIds;
    }

    public void setVenueIds(List<String> venueIds) {
        this.venueIds = venueIds;
    }

    private static String join(List<String> ids) {
        // A null list and an empty one give the same null result, so an unset filter and a cleared
        // one read alike.
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        StringBuilder b = new StringBuilder();
        for (String id : ids) {
            // A comma goes before every id except the first, so there is no trailing comma, and
            // ["7"] gives just "7".
            if (b.length() > 0) {
                b.append(',');
            }
            // A null element is appended as the text null, as StringBuilder.append does.
            b.append(id);
        }
        return b.toString();
    }
}
