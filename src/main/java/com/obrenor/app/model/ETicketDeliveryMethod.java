package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A service level of electronic ticket delivery (e.g. mobile entry), with its short description,
 * its rank in the list and the time of its last change.
 */
public class ETicketDeliveryMethod implements Serializable {

    private String serviceLevel;
    private String shortDescription;
    private int rank;
    private long lastModified;

    public String getServiceLevelType() {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
