package com.obrenor.app.model;

import com.obrenor.app.model.ui.AdapterListArtist;
import com.obrenor.app.model.ui.AdapterListVenue;

/**
 * The artist and venue lists of a market (for example the favorite artists and venues).
 */
public class Market {

    private AdapterListArtist artistList;
    private AdapterListVenue venueList;

    public AdapterListArtist getArtistList() {
        return artistList;
    }

    public void setArtistList(AdapterListArtist artistList) {
        this.artistList = artistList;
    }

    public AdapterListVenue getVenuesList() {
        return venueList;
    }

    public void setVenueList(AdapterListVenue venueList) {
        this.venueList = venueList;
    }
}
