package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The summary of an artist that an event's artist tab shows: its biography.
 */
public class ArtistSummary implements Serializable {

    private String biography;

    public ArtistSummary() {
    }

    public ArtistSummary(String biography) {
        this.biography = biography;
    }

    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }
}
