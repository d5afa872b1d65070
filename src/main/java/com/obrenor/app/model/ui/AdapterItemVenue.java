package com.obrenor.app.model.ui;

import com.obrenor.app.model.Venue;

/**
 * Row of a sectioned venue list: either a header with only a section label, or an element wrapping
 * a Venue. Rows are ordered by section, a header before its elements, then by name.
 */
public class AdapterItemVenue implements Comparable<AdapterItemVenue> {
    public static final int TYPE_SECTION_HEADER = 0;
    public static final int TYPE_SECTION_ELEMENT = 1;

    private Venue venue;
    private int type = TYPE_SECTION_ELEMENT;
    private String section = "";
    private String title;
    private boolean deleted;

    /* Pass in the venue, and the section label it is in. */
    public AdapterItemVenue(Venue venue, String section) {
        this.venue = venue;
        this.section = section == null ? "" : section;
        this.type = TYPE_SECTION_ELEMENT;
    }

    /* Creates a section header with the given title and section label. */
    public AdapterItemVenue(String title, String section) {
        this.title = title;
        this.section = section == null ? "" : section;
        this.type = TYPE_SECTION_HEADER;
    }

    public int getType() {
        return type;
    }

    public Venue getVenue() {
        return venue;
    }

    public String getTitle() {
        return title;
    }

    public String getSection() {
        return section;
    }

    public boolean isSectionSame(String section) {
        return this.section.equals(section);
    }

    public boolean isSectionHeader() {
        return getType() != TYPE_SECTION_ELEMENT;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    private String getName() {
        if (isSectionHeader() || venue == null || venue.getSortingAndFilteringName() == null) {
            return "";
        }
        return venue.getSortingAndFilteringName();
    }

    @Override
    public int compareTo(AdapterItemVenue another) {
        int result = section.compareToIgnoreCase(another.section);
        if (result != 0) {
            return result;
        }
        if (isSectionHeader() != another.isSectionHeader()) {
            return isSectionHeader() ? -1 : 1;
        }
        return getName().compareToIgnoreCase(another.getName());
    }

    @Override
    public String toString() {
        if (isSectionHeader()) {
            return "[header:section=" + section + "]";
        }
        return "[venue:" + venue + ", section=" + section + "]";
    }
}
