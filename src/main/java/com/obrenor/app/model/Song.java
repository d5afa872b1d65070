package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A song of a set list: its name, the artist who played it and the URL of a short preview (none
 * when the song has no preview).
 */
public class Song implements Serializable {

    private String name;
    private String artistName;
    private String previewUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    @Override
    public String toString() {
        return name;
    }
}
