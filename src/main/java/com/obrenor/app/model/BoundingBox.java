/*
 * Holds a market id, a city name and the latitude and longitude of two opposite corners,
 * south-east and north-west. The Moshi @Json annotations bind the market id and city to the JSON
 * names market_id and city; the corner fields carry no annotation, so under Moshi's defaults they
 * use their Java field names.
 */
package com.obrenor.app.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class BoundingBox extends AbstractEntity implements Serializable {

    @Json(name = "market_id")
    private int marketId;
    @Json(name = "city")
    private String city;
    /**
     * Corner values default to 0.0 when never set, so an unset box reads as a point at latitude
     * and longitude zero.
     */
    private double southEastLatitude;
    private double southEastLongitude;
    private double northWestLatitude;
    private double northWestLongitude;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public double getSouthEastLatitude() {
        return southEastLatitude;
    }

    public void setSouthEastLatitude(double southEastLatitude) {
        this.southEastLatitude = southEastLatitude;
    }

    public double getSouthEastLongitude() {
        return southEastLongitude;
    }

    public void setSouthEastLongitude(double southEastLongitude) {
        this.southEastLongitude = southEastLongitude;
    }

    public double getNorthWestLatitude() {
        return northWestLatitude;
    }

    public void setNorthWestLatitude(double northWestLatitude) {
        this.northWestLatitude = northWestLatitude;
    }

    public double getNorthWestLongitude() {
        return northWestLongitude;
    }

    public void setNorthWestLongitude(double northWestLongitude) {
        this.northWestLongitude = northWestLongitude;
    }

    /**
     * Prints boundingBox{city,marketId,seLat,seLon,nwLat,nwLon} with commas and no spaces; e.g.
     * city "Austin", market 7 and corners 30.1,-97.5 and 30.5,-97.9 give
     * boundingBox{Austin,7,30.1,-97.5,30.5,-97.9}.
     */
    public String toString() {
        return new StringBuilder()
                .append("boundingBox{")
                .append(getCity()).append(",")
                .append(getMarketId()).append(",")
                .append(getSouthEastLatitude()).append(",")
                .append(getSouthEastLongitude()).append(",")
                .append(getNorthWestLatitude()).append(",")
                .append(getNorthWestLongitude())
                .append("}")
                .toString();
    }
}
