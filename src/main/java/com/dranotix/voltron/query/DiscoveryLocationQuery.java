package com.dranotix.voltron.query;

/**
 * Where to search: a point, a radius around it and the unit of the radius ("miles" or "km").
 */
public abstract class DiscoveryLocationQuery {

    public static Builder builder() {
        return new AutoValue_DiscoveryLocationQuery.Builder();
    }

    abstract double latitude();

    abstract double longitude();

    abstract int radius();

    abstract String unit();

    public abstract static class Builder {

        public abstract Builder setLatitude(double latitude);

        public abstract Builder setLongitude(double longitude);

        public abstract Builder setRadius(int radius);

        public abstract Builder setUnit(String unit);

        public abstract DiscoveryLocationQuery build();
    }
}
