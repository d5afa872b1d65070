/*
 * Holds a venue's address, location, market and page texts, and derives display strings from them.
 * The city-state-zip builder feeds the full address. The city-state builder repeats its city and
 * region steps without the postal code. A static check compares two venues on the fields a venue
 * list shows. Each formatter treats a part as absent when Utils.isEmpty reports it so.
 */
package com.obrenor.app.model;

import com.obrenor.app.Utils;

import java.io.Serializable;

/**
 * A venue: its name, address, location, time zone, market and the information texts of its page.
 */
public class Venue extends AbstractEntity implements Serializable {

    private String venueName;
    private String street;
    private String city;
    /**
     * The formatters use region when it is not empty and fall back to venueState otherwise.
     */
    private String region;
    private String venueState;
    private String postCode;
    /**
     * Not used by any of the formatters below.
     */
    private Country country;
    private String phone;
    private double latitude;
    private double longitude;
    private String timeZone;
    private String marketId;
    private String seatingChartURL;
    private String generalInfo;
    private String parkingInfo;
    private String directionInfo;
    private String transportationInfo;
    private String accessibilityInfo;
    private String miscInfo;
    private int upcomingConcertCount;

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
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

    public String getVenueState() {
        return venueState;
    }

    public void setVenueState(String venueState) {
        this.venueState = venueState;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getSeatingChartURL() {
        return seatingChartURL;
    }

    public void setSeatingChartURL(String seatingChartURL) {
        this.seatingChartURL = seatingChartURL;
    }

    public String getGeneralInfo() {
        return generalInfo;
    }

    public void setGeneralInfo(String generalInfo) {
        this.generalInfo = generalInfo;
    }

    public String getParkingInfo() {
        return parkingInfo;
    }

    public void setParkingInfo(String parkingInfo) {
        this.parkingInfo = parkingInfo;
    }

    public String getDirectionInfo() {
        return directionInfo;
    }

    public void setDirectionInfo(String directionInfo) {
        this.directionInfo = directionInfo;
    }

    public String getTransportationInfo() {
        return transportationInfo;
    }

    public void setTransportationInfo(String transportationInfo) {
        this.transportationInfo = transportationInfo;
    }

    public String getAccessibilityInfo() {
        return accessibilityInfo;
    }

    public void setAccessibilityInfo(String accessibilityInfo) {
        this.accessibilityInfo = accessibilityInfo;
    }

    public String getMiscInfo() {
        return miscInfo;
    }

    public void setMiscInfo(String miscInfo) {
        this.miscInfo = miscInfo;
    }

    public int getUpcomingConcertCount() {
        return upcomingConcertCount;
    }

    public void setUpcomingConcertCount(int upcomingConcertCount) {
        this.upcomingConcertCount = upcomingConcertCount;
    }

    /**
     * The name used to sort and filter venue lists: the venue name without a leading "The ".
     */
    public String getSortingAndFilteringName() {
        // Returns null here rather than passing a null name on to Utils.removePrefix.
        if (venueName == null) {
            return null;
        }
        return Utils.removePrefix("The", venueName);
    }

    /**
     * City, region and postal code as one line, e.g. "Chicago, IL 60612". Empty parts are left out.
     */
    public String getFormattedCityStateZip() {
        // Trace: city "Chicago", empty region, venueState "IL", postCode "60612" appends
        // "Chicago", then ", IL", then " 60612", giving "Chicago, IL 60612".
        StringBuilder b = new StringBuilder();
        if (!Utils.isEmpty(city)) {
            b.append(city);
        }
        // When region and venueState are both set, region wins and venueState is not shown.
        String state = !Utils.isEmpty(region) ? region : venueState;
        if (!Utils.isEmpty(state)) {
            // A separator is only added when something comes before it, so with no city the result
            // starts at the state, e.g. "IL 60612", with no leading comma.
            if (b.length() > 0) {
                b.append(", ");
            }
            b.append(state);
        }
        if (!Utils.isEmpty(postCode)) {
            if (b.length() > 0) {
                b.append(" ");
            }
            b.append(postCode);
        }
        // Never null; the result is the empty string when city, both state fields and postCode are
        // all empty.
        return b.toString();
    }

    /**
     * City and region as one line, e.g. "Chicago, IL". Empty parts are left out; never null.
     */
    public String getFormattedCityState() {
        StringBuilder b = new StringBuilder();
        if (!Utils.isEmpty(city)) {
            b.append(city);
        }
        // Same choice as in getFormattedCityStateZip; keep the two methods in step when the state
        // rule changes.
        String state = !Utils.isEmpty(region) ? region : venueState;
        if (!Utils.isEmpty(state)) {
            if (b.length() > 0) {
                b.append(", ");
            }
            b.append(state);
        }
        return b.toString();
    }

    /**
     * Street, then city, region and postal code, on one line separated by a comma.
     */
    public String getFormattedAddress() {
        // With street S and a non-empty line C the result is "S, C"; if one of them is empty the
        // other is returned alone, and "" if both are.
        String cityStateZip = getFormattedCityStateZip();
        if (Utils.isEmpty(street)) {
            return cityStateZip;
        }
        if (Utils.isEmpty(cityStateZip)) {
            return street;
        }
        return street + ", " + cityStateZip;
    }

    /**
     * A venue read from a list (name and id only) has no address yet.
     */
    public boolean hasMissingData() {
        // True if either the street or the city is empty.
        return Utils.isEmpty(street) || Utils.isEmpty(city);
    }

    /**
     * Both venues must be non-null. Compares the values that a venue list shows and stores.
     */
    public static boolean venueDataChanged(Venue v1, Venue v2) {
        // Only name, street, city, region, postal code, time zone and seating chart URL are
        // compared; a change in venueState, country, phone, coordinates, market, info texts or
        // concert count returns false. A null venue throws NullPointerException on the first
        // getter.
        return !Utils.stringsMatch(v1.getVenueName(), v2.getVenueName())
                || !Utils.stringsMatch(v1.getStreet(), v2.getStreet())
                || !Utils.stringsMatch(v1.getCity(), v2.getCity())
                || !Utils.stringsMatch(v1.getRegion(), v2.getRegion())
                || !Utils.stringsMatch(v1.getPostCode(), v2.getPostCode())
                || !Utils.stringsMatch(v1.getTimeZone(), v2.getTimeZone())
                || !Utils.stringsMatch(v1.getSeatingChartURL(), v2.getSeatingChartURL());
    }

    @Override
    public String toString() {
        // The id and tap id come from AbstractEntity; null fields print as "null".
        return new StringBuilder()
                .append("venue{")
                .append(getId()).append(",")
                .append(getTapId()).append(",")
                .append(venueName).append(",")
                .append(city).append(",")
                .append(marketId)
                .append("}")
                .toString();
    }
}
