/*
 * Defines the tracker calls for location events: a new device fix, a market change described by
 * LocationSearchParams, and a flag marking Google bot sessions. FusedLocator feeds each fix it
 * reports through locationChange. LocationSearchParams is an immutable holder that keeps
 * coordinates as strings.
 */
package com.dranotix.android.shared.tracking;

import android.location.Location;

public interface LocationTracker extends ConditionalTracker {
    @SuppressWarnings("unused")
    void locationChange(Location location);
    @SuppressWarnings("unused")
    void marketChange(LocationSearchParams marketInfo);

    /**
     * Location search parameters of a market.
     */
    class LocationSearchParams {
        /**
         * All fields are final and set once in the constructor, so a LocationSearchParams never
         * changes after creation.
         */
        private final String marketId;
        private final String marketName;
        private final String lat;
        private final String lng;
        private final String domain;

        public LocationSearchParams(String marketId, String marketName, String lat, String lng, String domain) {
            this.marketId = marketId;
            this.marketName = marketName;
            this.lat = lat;
            this.lng = lng;
            this.domain = domain;
        }

        public String getMarketId() {
            return marketId;
        }

        public String getMarketName() {
            return marketName;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public String getDomain() {
            return domain;
        }
    }

    void setIsGoogleBot(boolean isGoogleBot);
}
