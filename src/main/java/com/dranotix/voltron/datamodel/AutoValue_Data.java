/*
 * Wraps a single required list of push-batch records as an immutable value, built through a
 * Builder that rejects null. The field's SerializedName annotation makes Gson read and write it
 * under the JSON key trackingFavoritePushBatchV2 instead of the field name.
 */
package com.dranotix.voltron.datamodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

final class AutoValue_Data extends Data {
    @SerializedName("trackingFavoritePushBatchV2")
    private final List<TrackingFavoritePushBatch> trackingFavoritePushBatch;

    private AutoValue_Data(
            List<TrackingFavoritePushBatch> trackingFavoritePushBatch) {
        this.trackingFavoritePushBatch = trackingFavoritePushBatch;
    }

    @Override
    public List<TrackingFavoritePushBatch> trackingFavoritePushBatch() {
        return trackingFavoritePushBatch;
    }

    @Override
    public String toString() {
        return "Data{"
                + "trackingFavoritePushBatch=" + trackingFavoritePushBatch
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Data) {
            Data that = (Data) o;
            // Uses List.equals, so element order matters; the Builder ensures the list on this
            // side is never null.
            return this.trackingFavoritePushBatch.equals(that.trackingFavoritePushBatch());
        }
        return false;
    }

    /**
     * With one field the result is 1000003 XOR the list's hash; for example, an empty list hashes
     * to 1, giving 1000002.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= trackingFavoritePushBatch.hashCode();
        return h;
    }

    static final class Builder extends Data.Builder {
        private List<TrackingFavoritePushBatch> trackingFavoritePushBatch;

        Builder() {
        }

        @Override
        public Data.Builder trackingFavoritePushBatch(List<TrackingFavoritePushBatch> trackingFavoritePushBatch) {
            if (trackingFavoritePushBatch == null) {
                throw new NullPointerException("Null trackingFavoritePushBatch");
            }
            this.trackingFavoritePushBatch = trackingFavoritePushBatch;
            return this;
        }

        /**
         * The null check fires only when the setter was never called, since the setter already
         * throws on null.
         */
        @Override
        public Data build() {
            String missing = "";
            if (this.trackingFavoritePushBatch == null) {
                missing += " trackingFavoritePushBatch";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Data(
                    this.trackingFavoritePushBatch);
        }
    }
}
