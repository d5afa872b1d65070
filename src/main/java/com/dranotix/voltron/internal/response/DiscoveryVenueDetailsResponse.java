/*
 * Gson model of one venue. The nested City, State, Country, Address and Location classes mirror
 * the nested JSON objects, and images and references reuse the shared discovery models.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A venue as the discovery service sends it.
 */
public class DiscoveryVenueDetailsResponse {
    public static class City {
        public String name;
    }

    public static class State {
        public String name;
        public String stateCode;
    }

    public static class Country {
        public String name;
        public String countryCode;
    }

    public static class Address {
        public String line1;
        public String line2;
        public String line3;
    }

    public static class Location {
        /**
         * The coordinates arrive as strings, so callers must parse them to numbers themselves.
         */
        public String latitude;
        public String longitude;
    }

    public String id;
    public String name;
    public String type;
    public String url;
    public String locale;
    public Boolean test;
    public Boolean active;
    /**
     * Read from the key "discoverable"; null when the key is absent.
     */
    @SerializedName("discoverable")
    public Boolean isDiscoverable;
    public String postalCode;
    public String timezone;
    public City city;
    public State state;
    public Country country;
    public Address address;
    public Location location;
    /**
     * Boxed, so it is null when the answer carries no distance, which is not the same as a
     * distance of zero.
     */
    public Double distance;
    public String units;
    public String parkingDetail;
    public String accessibleSeatingDetail;
    public List<DiscoveryImageResponse> images;
    public DiscoveryReferencesResponse references;
}
