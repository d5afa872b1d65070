package com.obrenor.app.model.ui;

import com.obrenor.app.model.Artist;

/**
 * Row of a sectioned artist list: either a header with only a section label, or an element wrapping
 * a Artist. Rows are ordered by section, a header before its elements, then by name.
 */
public class AdapterItemArtist implements Comparable<AdapterItemArtist> {
    public static final int TYPE_SECTION_HEADER = 0;
    public static final int TYPE_SECTION_ELEMENT = 1;

    private Artist artist;
    private int type = TYPE_SECTION_ELEMENT;
    private String section = "";
    private String title;
    private boolean deleted;

    /* Pass in the artist, and the section label it is in. */
    public AdapterItemArtist(Artist artist, String section) {
        this.artist = artist;
        this.section = section == null ? "" : section;
        this.type = TYPE_SECTION_ELEMENT;
    }

    /* Creates a section header with the given title and section label. */
    public AdapterItemArtist(String title, String section) {
        this.title = title;
        this.section = section == null ? "" : section;
        this.type = TYPE_SECTION_HEADER;
    }

    public int getType() {
        return type;
    }

    public Artist getArtist() {
        return artist;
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
        if (isSectionHeader() || artist == null || artist.getArtistName() == null) {
            return "";
        }
        return artist.getArtistName();
    }

    @Override
    public int compareTo(AdapterItemArtist another) {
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
        return "[artist:" + artist + ", section=" + section + "]";
    }
}
