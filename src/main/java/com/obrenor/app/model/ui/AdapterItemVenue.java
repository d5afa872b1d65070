package com.obrenor.app.model.ui;

import com.obrenor.app.model.Venue;

/**
 * Row of a sectioned venue list: either a header with only a section label, or an element wrapping
 * a Venue. Rows are ordered by section, a header before its elements, then by name.
 */
public class AdapterItemVenue extends AdapterItem<Venue> implements Comparable<AdapterItemVenue> {

    /* Pass in the venue, and the section label it is in. */
    public AdapterItemVenue(Venue venue, String section) {
        super("venue", venue, null, section, TYPE_SECTION_ELEMENT);
    }

    /* Creates a section header with the given title and section label. */
    public AdapterItemVenue(String title, String section) {
        super("venue", null, title, section, TYPE_SECTION_HEADER);
    }

    public Venue getVenue() {
        return getItem();
    }

    @Override
    protected String getItemName(Venue venue) {
        return venue.getSortingAndFilteringName();
    }

    @Override
    public int compareTo(AdapterItemVenue another) {
        return compareItems(another);
    }
}
