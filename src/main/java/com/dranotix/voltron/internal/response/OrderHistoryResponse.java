/*
 * Gson model for an order history reply: a list of orders, each with an id, a date string and its
 * events, plus an order_source_name. Each event carries its date, image and a venue, whose
 * location leads to a time zone and an address with region and country abbreviations. The helper
 * classes sit directly inside the response class instead of being nested within one another.
 */
package com.dranotix.voltron.internal.response;

import com.dranotix.voltron.internal.response.common.EventDateResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Response model for an order history
 */
public class OrderHistoryResponse {
    public static class Country {
        public int id;
        public String abbrev;
    }

    public static class Address {
        public String line1;
        public String line2;
        public String city;
        /**
         * Carries no SerializedName, so Gson matches the JSON key postalCode literally, while
         * VenueDetailResponse binds postal_code.
         */
        public String postalCode;
        public Region region;
        public Country country;
    }

    public static class Venue {
        public String id;
        public String name;
        public Location location;
    }

    public static class Event {
        @SerializedName(value = "eventdate")
        public EventDateResponse eventDate;
        public String id;
        @SerializedName(value = "event_image")
        public EventImage eventImage;
        public String name;
        public OrderHistoryResponse.Venue venue;
    }

    public static class Order {
        public String id;
        /**
         * The order date is kept as a raw string.
         */
        public String date;
        public List<OrderHistoryResponse.Event> events;
    }

    public static class Location {
        @SerializedName(value = "time_zone")
        public String timeZone;
        public OrderHistoryResponse.Address address;
    }

    public static class Region {
        public int id;
        public String abbrev;
    }

    public static class EventImage {
        public String location;
        public String type;
        public String name;
        public int rank;
        public int width;
        public int height;
    }

    public List<Order> orders;

    @SerializedName(value = "order_source_name")
    public String orderSourceName;
}
