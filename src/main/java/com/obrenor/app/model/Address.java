/*
 * A mutable, serializable holder of a postal address. It has two street lines, city, region and
 * post code, and keeps the country both as text and as a numeric id.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A postal address, as entered for a payment card or a ticket transfer.
 */
public class Address implements Serializable {

    private String streetLine1;
    private String streetLine2;
    private String city;
    private String region;
    private String postCode;
    /**
     * The country name and countryId below are set separately, and nothing in this class keeps
     * them in agreement.
     */
    private String country;
    /**
     * An int, so it reads 0 until setCountryId is called.
     */
    private int countryId;

    public String getStreetLine1() {
        return streetLine1;
    }

    public void setStreetLine1(String streetLine1) {
        this.streetLine1 = streetLine1;
    }

    public String getStreetLine2() {
        return streetLine2;
    }

    public void setStreetLine2(String streetLine2) {
        this.streetLine2 = streetLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

}
