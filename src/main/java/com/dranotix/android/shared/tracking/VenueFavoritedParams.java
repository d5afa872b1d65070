/*
 * Reports a venue being added to favourites through the ParamProvider interface. The Builder puts
 * each venue detail under a fixed display key, and build hands both of its maps to the new object,
 * whose getters return them as they are. The event goes out under one fixed name as a user
 * preference event. No builder method writes to the custom flag map, so getCustomFlags returns the
 * builder's empty map.
 */
package com.dranotix.android.shared.tracking;

import androidx.collection.ArrayMap;

import com.mparticle.MParticle;

import java.util.Map;

/**
 * The member added a venue to the favourites.
 */
public class VenueFavoritedParams implements ParamProvider {

    private static final String EVENT_NAME = "Venue Favorited";
    private final Map<String, String> paramMap;
    private final Map<String, String> customMap;

    /**
     * Keeps the builder's maps without copying them, so a setter called on the same builder after
     * build changes what this object returns.
     */
    public VenueFavoritedParams(Builder builder) {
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
        return MParticle.EventType.UserPreference;
    }

    public static class Builder {

        /**
         * Each setter puts its value under one fixed key, so calling a setter twice keeps only the
         * last value.
         */
        private final Map<String, String> paramMap = new ArrayMap<>();
        private final Map<String, String> customMap = new ArrayMap<>();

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

        /**
         * Where the venue was favourited, e.g. "Native".
         */
        public Builder appPlaform(String platform) {
            paramMap.put("App Platform", platform);
            return this;
        }

        public VenueFavoritedParams build() {
            return new VenueFavoritedParams(this);
        }
    }
}
