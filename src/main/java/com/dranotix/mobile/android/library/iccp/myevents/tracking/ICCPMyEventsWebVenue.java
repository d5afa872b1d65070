/*
 * Venue of a My Events web order, with id, name, city and country code. Gson fills the fields, and
 * a missing key leaves its field null.
 */
package com.dranotix.mobile.android.library.iccp.myevents.tracking;

/**
 * Venue of an ICCP web order, read with Gson.
 */
public class ICCPMyEventsWebVenue {
    private String venueId;
    private String venueName;
    private String city;
    private String countryCode;

    public String getVenueId() {
        return venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
