/*
 * Gson model for a venue detail reply, read by VenueDetailMapper: one venue object with id,
 * distance, name, location, images, markets and box office. Location nests an address whose region
 * and country are objects, and the mapper keeps only their abbrev values. The box office holds
 * free-text info strings, ADA info and rules. ADA info, rules and the box office itself may be
 * absent, and the mapper checks each for null.
 */
package com.dranotix.voltron.internal.response;

import com.dranotix.voltron.internal.response.common.MarketResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VenueDetailResponse {
    public static class LocationResponse {
        public static class Address {
            public static class Region {
                public String id;
                public String abbrev;
                public String name;
            }

            public static class Country {
                public String id;
                public String name;
                public String abbrev;
                public String standard;

                /**
                 * media_url and service_url are bound here but not read by VenueDetailMapper.
                 */
                @SerializedName(value = "media_url")
                public String mediaUrl;

                @SerializedName(value = "service_url")
                public String serviceUrl;
            }

            public Region region;
            public Country country;
            public String city;

            @SerializedName(value = "postal_code")
            public String postalCode;

            public String line1;
        }

        public Address address;

        @SerializedName(value = "time_zone")
        public String timeZone;

        /**
         * Latitude and longitude are floats, so coordinates keep only about seven significant
         * digits, and they stay 0 when absent.
         */
        public float latitude;
        public float longitude;
    }

    /**
     * Every multi-word string key here is snake_case in the JSON and bound by SerializedName.
     */
    public static class BoxOfficeResponse {
        public static class RulesResponse {
            @SerializedName(value = "general_rules")
            public String generalRules;

            @SerializedName(value = "child_rules")
            public String childRules;
        }

        public static class AdaInfoResponse {
            public String hours;
            public String phone;
            public String description;
        }

        @SerializedName(value = "payment_options")
        public String paymentOptions;
        @SerializedName(value = "parking_info")
        public String parkingInfo;
        @SerializedName(value = "general_info")
        public String generalInfo;
        @SerializedName(value = "phone_info")
        public String phoneInfo;
        @SerializedName(value = "misc_info")
        public String miscInfo;
        @SerializedName(value = "public_transit_info")
        public String publicTransitInfo;
        @SerializedName(value = "will_call_info")
        public String willCallInfo;
        public String directions;
        @SerializedName(value = "ada_info")
        public BoxOfficeResponse.AdaInfoResponse adaInfo;
        /**
         * Has no SerializedName, so the JSON key rules binds by name; VenueDetailMapper treats
         * null here as no rules.
         */
        public BoxOfficeResponse.RulesResponse rules;
    }

    public static class Venue {
        public long id;
        /**
         * distance is a double and stays 0.0 when the key is absent.
         */
        public double distance;
        public String name;
        public LocationResponse location;

        public List<ImageResponse> images;
        public List<MarketResponse> markets;

        @SerializedName(value = "box_office")
        public BoxOfficeResponse boxOffice;
    }

    public Venue venue;
}
