package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A video of an artist: its title and the URL that plays it.
 */
public class Video implements Serializable {

    private String title;
    private String videoUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
