package com.obrenor.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A set list: the songs an artist played at one performance, with the venue and the date of it.
 * The server id names it in the set list request.
 */
public class SetList implements Serializable {

    private String serverId;
    private Artist artist;
    private String venueName;
    private String venueCityState;
    private Date performanceDate;
    private List<Song> songs = new ArrayList<Song>();

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public Artist getArtist() {
        return artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getVenueCityState() {
        return venueCityState;
    }

    public void setVenueCityState(String venueCityState) {
        this.venueCityState = venueCityState;
    }

    public Date getPerformanceDate() {
        return performanceDate;
    }

    public void setPerformanceDate(Date performanceDate) {
        this.performanceDate = performanceDate;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }
}
