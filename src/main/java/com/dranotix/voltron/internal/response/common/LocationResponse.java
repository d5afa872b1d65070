/*
 * Holds a location as Gson maps it: float coordinates, a nested address with city, region and
 * country abbreviations, and a time zone stored under the time_zone key.
 */
package com.dranotix.voltron.internal.response.common;

import com.google.gson.annotations.SerializedName;

/**
 * A location response.
 */
public class LocationResponse {
    public float latitude;
    public float longitude;
    public Address address;
    @SerializedName(value = "time_zone")
    public String timeZone;

    public static class Address {
        public String city;
        public Region region;
        public Country country;

        public static class Region {
            public String abbrev;
            public String name;
        }

        public static class Country {
            public String abbrev;
        }
    }
}
