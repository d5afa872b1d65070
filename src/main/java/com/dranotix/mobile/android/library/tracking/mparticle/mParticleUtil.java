/*
 * Copies attraction, venue and classification data from a DiscoveryEvent onto an app Event for
 * analytics, and decides which user parameter keys to track. copyDiscoveryMParticleDataToEvent
 * runs the three copy steps in turn, and each step does nothing when its source list is empty. The
 * Event must already hold a first artist and a venue object, because the setters write into those
 * rather than creating them.
 */
package com.dranotix.mobile.android.library.tracking.mparticle;

import com.obrenor.app.model.Country;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryClassification;
import com.dranotix.discoveryapi.models.DiscoveryEvent;

public class mParticleUtil {

    public static void copyDiscoveryMParticleDataToEvent(Event event, DiscoveryEvent DiscoveryEvent) {
        addArtistMparticleDimensions(event, DiscoveryEvent);
        addVenueDetails(event, DiscoveryEvent);
        addCategoryDetails(event, DiscoveryEvent);
    }

    public static void addArtistMparticleDimensions(Event event, DiscoveryEvent result) {
        if (!TmUtil.isEmpty(result.getAttractions())
                && result.getAttractions().get(0) != null) {
            // Only the first attraction is copied, and event.getArtists() must already have an
            // element at index 0 or this line fails.
            event.getArtists().get(0).setArtistName(result.getAttractions().get(0).getName());
            event.getArtists().get(0).setId(result.getAttractions().get(0).getDiscoveryID());
        }
    }

    public static void addVenueDetails(Event event, DiscoveryEvent result) {
        if (!TmUtil.isEmpty(result.getVenues())
                    && result.getVenues().get(0) != null) {
            event.getVenue().setVenueName(result.getVenues().get(0).getName());
            // The stored venue id is whatever SharedToolkit.getLegacyID derives from the discovery
            // id, host id and active flag, not the raw discovery id.
            event.getVenue().setId(SharedToolkit.getLegacyID(result.getVenues().get(0).getDiscoveryID(), result.getVenues().get(0).getHostID(), result.getVenues().get(0).isActive()));
            // A new Country always replaces any country already set on the venue.
            Country country = new Country();
            country.setCountryName(result.getVenues().get(0).getCountryName());
            country.setAbbrev(result.getVenues().get(0).getCountryCode());
            event.getVenue().setCountry(country);
        }
    }

    public static void addCategoryDetails(Event event, DiscoveryEvent result) {
        if (!TmUtil.isEmpty(result.getClassificationList())) {
            StringBuilder majorIds = new StringBuilder("");
            StringBuilder majorNames = new StringBuilder("");
            for (DiscoveryClassification classification : result.getClassificationList()) {
                // Every primary classification overwrites the major category, so with several
                // primaries the last one in list order wins.
                if (classification.isPrimary()) {
                    event.setMajorCategoryIdForAnalytics(classification.getSegment().getClassificationId());
                    event.setMajorCategoryNameForAnalytics(classification.getSegment().getName());

                }
                if (classification.getGenre() != null) {
                    // A pipe goes before an entry only once something has been appended, e.g.
                    // genre g1 "Rock" then subgenre s1 "Indie" give ids "g1|s1" and names
                    // "Rock|Indie"; names reuse the check on ids to stay aligned.
                    if (!TmUtil.isEmpty(majorIds.toString())) {
                        majorIds.append("|");
                        majorNames.append("|");
                    }

                    majorIds.append(classification.getGenre().getClassificationId());
                    majorNames.append(classification.getGenre().getName());
                }

                if (classification.getSubGenre() != null) {
                    if (!TmUtil.isEmpty(majorIds.toString())) {
                        majorIds.append("|");
                        majorNames.append("|");
                    }

                    majorIds.append(classification.getSubGenre().getClassificationId());
                    majorNames.append(classification.getSubGenre().getName());
                }
            }
            // The joined genre and subgenre strings are stored as the minor category; if no
            // classification has a genre or subgenre, both fields are set to empty strings.
            event.setMinorCategoryIdForAnalytics(majorIds.toString());
            event.setMinorCategoryNameForAnalytics(majorNames.toString());
        }
    }

    /**
     * Returns {@code false} for keys matching one of the excluded patterns.
     */
    public static boolean shouldTrackUserParamWithKey(String paramKey) {
        // String.matches needs the whole key to match, so "sf" plus exactly eight digits such as
        // "sf12345678" is excluded while "xsf12345678" is tracked; a null key throws.
        if (paramKey.matches("sf\\d{8}")) {
            return false;
        }
        // Excludes keys of twelve digits, "-box-" and one digit, e.g. "123456789012-box-3";
        // "123456789012-box-12" does not match and is tracked.
        if (paramKey.matches("\\d{12}-box-\\d")) {
            return false;
        }
        return true;
    }
}
