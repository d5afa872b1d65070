package com.obrenor.app.model.ui;

import com.obrenor.app.model.Artist;

/**
 * Row of a sectioned artist list: either a header with only a section label, or an element wrapping
 * a Artist. Rows are ordered by section, a header before its elements, then by name.
 */
public class AdapterItemArtist extends AdapterItem<Artist> implements Comparable<AdapterItemArtist> {

    /* Pass in the artist, and the section label it is in. */
    public AdapterItemArtist(Artist artist, String section) {
        super("artist", artist, null, section, TYPE_SECTION_ELEMENT);
    }

    /* Creates a section header with the given title and section label. */
    public AdapterItemArtist(String title, String section) {
        super("artist", null, title, section, TYPE_SECTION_HEADER);
    }

    public Artist getArtist() {
        return getItem();
    }

    @Override
    protected String getItemName(Artist artist) {
        return artist.getArtistName();
    }

    @Override
    public int compareTo(AdapterItemArtist another) {
        return compareItems(another);
    }
}
