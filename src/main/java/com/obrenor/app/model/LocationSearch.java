/*
 * A mutable record of one searched place: city, state, country and country code, coordinates and
 * the matched market. Its equals and hashCode compare all eight fields, so a set-based search
 * history treats identical searches as one entry.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A location the user searched for: the place, its coordinates and the market found for it. Two
 * searches with the same values are equal, so the search history holds each place once.
 */
public class LocationSearch implements Serializable {

    private String city;
    private String state;
    private String country;
    private String countryCode;
    private double latitude;
    private double longitude;
    /**
     * An int, so it stays 0 until setMarketId is called.
     */
    private int marketId;
    private String marketName;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rather than a class check, so a subclass instance can compare equal to a
        // plain LocationSearch.
        if (!(o instanceof LocationSearch)) {
            return false;
        }
        LocationSearch that = (LocationSearch) o;
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // the same way Double.hashCode inside Objects.hash treats them. The strings are compared
        // with Objects.equals, so two null cities count as equal.
        return Double.compare(latitude, that.latitude) == 0
                && Double.compare(longitude, that.longitude) == 0
                && marketId == that.marketId
                && Objects.equals(city, that.city)
                && Objects.equals(state, that.state)
                && Objects.equals(country, that.country)
                && Objects.equals(countryCode, that.countryCode)
                && Objects.equals(marketName, that.marketName);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal searches hash alike.
        // Changing a field after the object is put in a hash set or map changes its hash and
        // strands the entry.
        return Objects.hash(city, state, country, countryCode, latitude, longitude, marketId, marketName);
    }
}
