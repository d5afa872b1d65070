/*
 * An immutable pair of coordinates; getLat/getLatitude and getLon/getLongitude each read the same
 * field under two naming styles.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A latitude and longitude in degrees.
 */
public class LatLon implements Serializable {

    private final double lat;
    private final double lon;

    public LatLon(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lon;
    }

    @Override
    public String toString() {
        // For example, new LatLon(1.5, -2.0) prints as "latLon{1.5,-2.0}".
        return "latLon{" + lat + "," + lon + "}";
    }
}
