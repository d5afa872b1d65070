/*
 * Builds the Navigation event for viewing venue details. Each chainable Builder setter stores one
 * venue attribute under a fixed display key. build copies the venue id into the Google category
 * flag when it is non-empty, then hands both maps to the event, which keeps them by reference.
 */
package com.dranotix.android.shared.tracking;

import androidx.collection.ArrayMap;

import com.mparticle.MParticle;
import com.dranotix.android.shared.util.TmUtil;

import java.util.Map;

public class ViewVenueDetailsParams implements ParamProvider {

    private static final String EVENT_NAME = "View Venue Details";
    private final Map<String, String> paramMap;
    private final Map<String, String> customMap;

    /**
     * Calling this constructor directly skips the category step that only build performs.
     */
    public ViewVenueDetailsParams(Builder builder) {
        this.paramMap = builder.paramMap;
        this.customMap = builder.customMap;
    }

    @Override
    public Map<String, String> getParams() {
        return paramMap;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return customMap;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Navigation;
    }

    public static class Builder {

        private Map<String, String> paramMap = new ArrayMap<>();
        private Map<String, String> customMap = new ArrayMap<>();

        /**
         * Setting the same attribute twice keeps the last value.
         */
        public Builder venueId(String venueId) {
            paramMap.put("Venue ID", venueId);
            return this;
        }

        public Builder venueName(String venueName) {
            paramMap.put("Venue Name", venueName);
            return this;
        }

        public Builder venueAddress(String venueAddress) {
            paramMap.put("Venue Address", venueAddress);
            return this;
        }

        public Builder venueZip(String venueZip) {
            paramMap.put("Venue Zip", venueZip);
            return this;
        }

        public Builder venueLatitude(String lat) {
            paramMap.put("Venue Latitude", lat);
            return this;
        }

        public Builder venueLongitude(String lon) {
            paramMap.put("Venue Longitude", lon);
            return this;
        }

        /**
         * venueId("123") followed by build gives Google.Category "123". If TmUtil.isEmpty reports
         * the id empty, no flag is added. Building twice from one builder yields events that share
         * the same maps.
         */
        public ViewVenueDetailsParams build() {
            String venueId = paramMap.get("Venue ID");
            if (!TmUtil.isEmpty(venueId)) {
                customMap.put("Google.Category", venueId);
            }
            return new ViewVenueDetailsParams(this);
        }
    }
}
