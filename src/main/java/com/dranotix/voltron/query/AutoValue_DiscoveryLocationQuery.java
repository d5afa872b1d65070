/*
 * Immutable value holding a location search's latitude, longitude, radius and unit, created only
 * through the nested Builder. build checks that all four properties were set and then calls the
 * private constructor; equals, hashCode and toString are defined over all four values, so two
 * instances with the same values compare equal and hash alike.
 */
package com.dranotix.voltron.query;

final class AutoValue_DiscoveryLocationQuery extends DiscoveryLocationQuery {

    private final double latitude;
    private final double longitude;
    private final int radius;
    private final String unit;

    /**
     * Private, so Builder.build is the only way in; unit is assumed non-null, which setUnit and
     * build both ensure.
     */
    private AutoValue_DiscoveryLocationQuery(
            double latitude,
            double longitude,
            int radius,
            String unit) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.unit = unit;
    }

    @Override
    double latitude() {
        return latitude;
    }

    @Override
    double longitude() {
        return longitude;
    }

    @Override
    int radius() {
        return radius;
    }

    @Override
    String unit() {
        return unit;
    }

    @Override
    public String toString() {
        return "DiscoveryLocationQuery{"
                + "latitude=" + latitude + ", "
                + "longitude=" + longitude + ", "
                + "radius=" + radius + ", "
                + "unit=" + unit
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DiscoveryLocationQuery) {
            DiscoveryLocationQuery that = (DiscoveryLocationQuery) o;
            // Compares doubles by bit pattern, so NaN equals NaN but 0.0 and -0.0 differ. Any
            // DiscoveryLocationQuery is accepted and read through its accessors.
            return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
                    && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()))
                    && (this.radius == that.radius())
                    && (this.unit.equals(that.unit()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Folds the 64-bit pattern by XORing its high and low halves, and the compound ^= narrows
        // the long to int. For latitude 0.0 the bits are 0, so this step leaves the multiplied
        // value unchanged.
        h$ ^= (Double.doubleToLongBits(latitude) >>> 32) ^ Double.doubleToLongBits(latitude);
        h$ *= 1000003;
        h$ ^= (Double.doubleToLongBits(longitude) >>> 32) ^ Double.doubleToLongBits(longitude);
        h$ *= 1000003;
        h$ ^= radius;
        h$ *= 1000003;
        h$ ^= unit.hashCode();
        return h$;
    }

    static final class Builder extends DiscoveryLocationQuery.Builder {
        /**
         * Boxed so that null marks a property that was never set; the primitive setters box on
         * assignment.
         */
        private Double latitude;
        private Double longitude;
        private Integer radius;
        private String unit;

        @Override
        public DiscoveryLocationQuery.Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        @Override
        public DiscoveryLocationQuery.Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        @Override
        public DiscoveryLocationQuery.Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        @Override
        public DiscoveryLocationQuery.Builder setUnit(String unit) {
            // A null unit is rejected at once, so build's unit check only fires when setUnit was
            // never called.
            if (unit == null) {
                throw new NullPointerException("Null unit");
            }
            this.unit = unit;
            return this;
        }

        @Override
        public DiscoveryLocationQuery build() {
            // Collects every missing name before throwing, e.g. setting only latitude and unit
            // fails with "Missing required properties: longitude radius".
            String missing = "";
            if (this.latitude == null) {
                missing += " latitude";
            }
            if (this.longitude == null) {
                missing += " longitude";
            }
            if (this.radius == null) {
                missing += " radius";
            }
            if (this.unit == null) {
                missing += " unit";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_DiscoveryLocationQuery(
                    this.latitude,
                    this.longitude,
                    this.radius,
                    this.unit);
        }
    }

}
