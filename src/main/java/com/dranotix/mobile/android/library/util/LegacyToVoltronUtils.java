/*
 * Converts legacy Event lists into SearchResultsEventData through builders, field by field, with
 * private helpers for images, artists, venues and dates; the class holds no state and each call
 * builds new lists and objects. Null lists come back empty and null elements are skipped, while
 * fields the legacy models lack (external url, image ratio and size, venue url) are set to null,
 * zero or false.
 */
package com.dranotix.mobile.android.library.util;

import android.content.Context;
import android.text.TextUtils;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.voltron.datamodel.SearchResultsAddressData;
import com.dranotix.voltron.datamodel.SearchResultsAttractionData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Maps the legacy (TAP) search models onto the Voltron search models that the search screens
 * show, and tells which of the two searches to run.
 */
public class LegacyToVoltronUtils {

    /**
     * The pattern prints a literal Z and no real offset, so the string is only correct because
     * formatDate sets the formatter's zone to GMT.
     */
    private static final String ISO_8601_GMT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private LegacyToVoltronUtils() {
    }

    /**
     * The legacy light search serves the international markets; US and Canada use the Voltron
     * search.
     */
    public static boolean shouldUseTapLightSearch(Context context) {
        return SharedToolkit.isInternationalBuild();
    }

    public static List<SearchResultsEventData> mapToSearchResultsEvent(List<Event> events) {
        List<SearchResultsEventData> result = new ArrayList<>();
        // A null list gives an empty list rather than null, so callers can iterate the result
        // without a check.
        if (events == null) {
            return result;
        }
        for (Event event : events) {
            // Null entries are dropped, so the result can be shorter than the input.
            if (event == null) {
                continue;
            }
            // Dates go through formatDate; a missing start or end date stays null instead of
            // failing.
            result.add(SearchResultsEventData.builder()
                    .id(event.getTapId())
                    .name(event.getTitle())
                    .discoveryId(event.getDiscoveryID())
                    .startDate(formatDate(event.getStartDate()))
                    .endDate(formatDate(event.getEndDate()))
                    .dateFormat(event.getDateFormat())
                    .externalUrl(null)
                    .images(mapToDiscoveryImage(event.getImageURL()))
                    .attractions(mapToAttractions(event.getArtists()))
                    .venue(mapToVenue(event.getVenue()))
                    .build());
        }
        return result;
    }

    /**
     * One image entry for the given url; no url gives an empty list.
     */
    public static List<DiscoveryImageData> mapToDiscoveryImage(String imageUrl) {
        List<DiscoveryImageData> images = new ArrayList<>();
        if (!TextUtils.isEmpty(imageUrl)) {
            // Only the url is known from the legacy event, so width and height are 0, the ratio
            // null and fallback false.
            images.add(DiscoveryImageData.builder()
                    .url(imageUrl)
                    .ratio(null)
                    .width(0)
                    .height(0)
                    .fallback(false)
                    .build());
        }
        return images;
    }

    private static List<SearchResultsAttractionData> mapToAttractions(List<Artist> artists) {
        List<SearchResultsAttractionData> attractions = new ArrayList<>();
        if (artists == null) {
            return attractions;
        }
        for (Artist artist : artists) {
            if (artist != null) {
                attractions.add(SearchResultsAttractionData.builder()
                        .id(artist.getId())
                        .name(artist.getArtistName())
                        .build());
            }
        }
        return attractions;
    }

    private static SearchResultsVenueData mapToVenue(Venue venue) {
        if (venue == null) {
            // A missing venue leaves the event's venue null rather than an empty venue object.
            return null;
        }
        // The country is reduced to its abbreviation; a venue without a country still gets an
        // address, with a null country.
        return SearchResultsVenueData.builder()
                .id(venue.getId())
                .name(venue.getVenueName())
                .address(SearchResultsAddressData.builder()
                        .city(venue.getCity())
                        .state(venue.getVenueState())
                        .country(venue.getCountry() != null ? venue.getCountry().getAbbrev() : null)
                        .postalCode(venue.getPostCode())
                        .build())
                .timezone(venue.getTimeZone())
                .latitude(venue.getLatitude())
                .longitude(venue.getLongitude())
                .url(null)
                .build();
    }

    private static String formatDate(Date date) {
        if (date == null) {
            return null;
        }
        // Built per call: SimpleDateFormat keeps mutable state while formatting, so one instance
        // shared by concurrent calls of these static methods could mix results. Locale.US keeps
        // the digits ASCII whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat(ISO_8601_GMT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }
}
