/*
 * Wraps one required push record as an immutable value. Its Builder throws NullPointerException
 * when given null and IllegalStateException from build() if the record was never set. Every built
 * instance therefore holds a non-null record, and equals and hashCode call the record's own
 * methods directly on that basis.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_DataSinglePush extends DataSinglePush {
    private final TrackingFavoritePushV2 trackingFavoritePushV2;

    private AutoValue_DataSinglePush(
            TrackingFavoritePushV2 trackingFavoritePushV2) {
        this.trackingFavoritePushV2 = trackingFavoritePushV2;
    }

    @Override
    public TrackingFavoritePushV2 trackingFavoritePushV2() {
        return trackingFavoritePushV2;
    }

    @Override
    public String toString() {
        return "DataSinglePush{"
                + "trackingFavoritePushV2=" + trackingFavoritePushV2
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DataSinglePush) {
            DataSinglePush that = (DataSinglePush) o;
            return this.trackingFavoritePushV2.equals(that.trackingFavoritePushV2());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= trackingFavoritePushV2.hashCode();
        return h;
    }

    static final class Builder extends DataSinglePush.Builder {
        private TrackingFavoritePushV2 trackingFavoritePushV2;

        Builder() {
        }

        /**
         * Rejecting null here makes a mistake fail where the value is passed instead of later at
         * build().
         */
        @Override
        public DataSinglePush.Builder trackingFavoritePushV2(TrackingFavoritePushV2 trackingFavoritePushV2) {
            if (trackingFavoritePushV2 == null) {
                throw new NullPointerException("Null trackingFavoritePushV2");
            }
            this.trackingFavoritePushV2 = trackingFavoritePushV2;
            return this;
        }

        @Override
        public DataSinglePush build() {
            // missing stays empty once the setter has been called, and build() then returns the
            // new instance.
            String missing = "";
            if (this.trackingFavoritePushV2 == null) {
                missing += " trackingFavoritePushV2";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_DataSinglePush(
                    this.trackingFavoritePushV2);
        }
    }
}
