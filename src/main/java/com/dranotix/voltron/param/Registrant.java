/*
 * Carries a registrant's name, device ID, refresh token, device info and optional coordinates, as
 * fields that Gson can serialize. The constructor and setters are private, so instances come only
 * from the Builder. The Builder gathers values through chained setters, and build copies them into
 * a new Registrant. Nothing is validated, so any field left unset stays null.
 */
package com.dranotix.voltron.param;

import com.google.gson.annotations.SerializedName;

public class Registrant {
    private String firstName;
    private String lastName;
    private String deviceId;
    private String refreshToken;
    private String deviceInfo;

    /**
     * Gson treats a SerializedName as a literal key, so this field is written as one key named
     * "location.latitude" rather than as a nested location object; longitude below works the same
     * way.
     */
    @SerializedName("location.latitude")
    private Double latitude;

    @SerializedName("location.longitude")
    private Double longitude;

    private Registrant() {
    }

    private void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    private void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    private void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    private void setRefreshToken(final String refreshToken) {
        this.refreshToken = refreshToken;
    }

    private void setDeviceInfo(final String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    private void setLatitude(final Double latitude) {
        this.latitude = latitude;
    }

    private void setLongitude(final Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Each call returns a fresh, empty Builder.
     */
    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String firstName;
        private String lastName;
        private String deviceId;
        private String refreshToken;
        private String deviceInfo;
        /**
         * Latitude and longitude are boxed Doubles, so an unset coordinate stays null instead of
         * defaulting to 0.0.
         */
        private Double latitude;
        private Double longitude;

        public Builder setFirstName(final String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(final String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setDeviceId(final String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setRefreshToken(final String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        public Builder setDeviceInfo(final String deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setLocationLatitude(final Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLocationLongitude(final Double longitude) {
            this.longitude = longitude;
            return this;
        }

        /**
         * Each call creates a new Registrant from the Builder's current values. Because every
         * field holds an immutable String or Double, later setter calls on the same Builder do not
         * change Registrants that were already built.
         */
        public Registrant build() {
            final Registrant returnValue = new Registrant();
            returnValue.setFirstName(firstName);
            returnValue.setLastName(lastName);
            returnValue.setDeviceId(deviceId);
            returnValue.setRefreshToken(refreshToken);
            returnValue.setDeviceInfo(deviceInfo);
            returnValue.setLatitude(latitude);
            returnValue.setLongitude(longitude);
            return returnValue;
        }
    }
}
