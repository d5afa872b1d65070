/*
 * Wraps one optional favorites record as an immutable value; the Builder accepts null and build()
 * never throws, so a built instance may hold null.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_DataUserFavorites extends DataUserFavorites {
    private final TrackingFavoritesV2 trackingFavoritesV2;

    private AutoValue_DataUserFavorites(
            TrackingFavoritesV2 trackingFavoritesV2) {
        this.trackingFavoritesV2 = trackingFavoritesV2;
    }

    @Override
    public TrackingFavoritesV2 trackingFavoritesV2() {
        return trackingFavoritesV2;
    }

    @Override
    public String toString() {
        return "DataUserFavorites{"
                + "trackingFavoritesV2=" + trackingFavoritesV2
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DataUserFavorites) {
            DataUserFavorites that = (DataUserFavorites) o;
            // Null matches only null; otherwise the record's own equals decides.
            return (this.trackingFavoritesV2 == null
                    ? that.trackingFavoritesV2() == null
                    : this.trackingFavoritesV2.equals(that.trackingFavoritesV2()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Null hashes as 0, so every instance without a record gives the same value, 1000003.
        h ^= (trackingFavoritesV2 == null) ? 0 : trackingFavoritesV2.hashCode();
        return h;
    }

    static final class Builder extends DataUserFavorites.Builder {
        private TrackingFavoritesV2 trackingFavoritesV2;

        Builder() {
        }

        @Override
        public DataUserFavorites.Builder trackingFavoritesV2(TrackingFavoritesV2 trackingFavoritesV2) {
            this.trackingFavoritesV2 = trackingFavoritesV2;
            return this;
        }

        /**
         * If the setter was never called, the field stays null in the new instance.
         */
        @Override
        public DataUserFavorites build() {
            return new AutoValue_DataUserFavorites(
                    this.trackingFavoritesV2);
        }
    }
}
