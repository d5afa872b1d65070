/*
 * Wraps a single required removal record as an immutable value. It is created through a Builder
 * whose setter throws on null and whose build() throws IllegalStateException if the setter was
 * never called. Gson maps the field to the JSON key trackingFavoriteRemoveV2 through its
 * SerializedName annotation.
 */
package com.dranotix.voltron.datamodel;

import com.google.gson.annotations.SerializedName;

final class AutoValue_DataFavoriteRemove extends DataFavoriteRemove {
    @SerializedName("trackingFavoriteRemoveV2")
    private final TrackingFavoriteRemove trackingFavoriteRemove;

    private AutoValue_DataFavoriteRemove(
            TrackingFavoriteRemove trackingFavoriteRemove) {
        this.trackingFavoriteRemove = trackingFavoriteRemove;
    }

    @Override
    public TrackingFavoriteRemove trackingFavoriteRemove() {
        return trackingFavoriteRemove;
    }

    @Override
    public String toString() {
        return "DataFavoriteRemove{"
                + "trackingFavoriteRemove=" + trackingFavoriteRemove
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DataFavoriteRemove) {
            DataFavoriteRemove that = (DataFavoriteRemove) o;
            // Delegates to the record's own equals without a null check, because the Builder never
            // produces a null field.
            return this.trackingFavoriteRemove.equals(that.trackingFavoriteRemove());
        }
        return false;
    }

    /**
     * The result is 1000003 XOR the record's hash, so records that are equal always give the same
     * value.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= trackingFavoriteRemove.hashCode();
        return h;
    }

    static final class Builder extends DataFavoriteRemove.Builder {
        private TrackingFavoriteRemove trackingFavoriteRemove;

        Builder() {
        }

        @Override
        public DataFavoriteRemove.Builder trackingFavoriteRemove(TrackingFavoriteRemove trackingFavoriteRemove) {
            if (trackingFavoriteRemove == null) {
                throw new NullPointerException("Null trackingFavoriteRemove");
            }
            this.trackingFavoriteRemove = trackingFavoriteRemove;
            return this;
        }

        @Override
        public DataFavoriteRemove build() {
            // Collects the names of unset required fields; with one field there is at most one
            // name.
            String missing = "";
            if (this.trackingFavoriteRemove == null) {
                missing += " trackingFavoriteRemove";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_DataFavoriteRemove(
                    this.trackingFavoriteRemove);
        }
    }
}
