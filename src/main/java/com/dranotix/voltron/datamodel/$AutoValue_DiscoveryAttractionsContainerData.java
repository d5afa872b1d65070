/*
 * Pairs a required list of attraction detail records with an optional pagination value, with
 * value-based equals, hashCode and toString. The nested Builder collects both, and build() creates
 * the concrete AutoValue_DiscoveryAttractionsContainerData. A null attractions list is rejected at
 * the setter, in build() if it was never set, and again in the constructor. An empty list is
 * accepted.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

import java.util.List;

abstract class $AutoValue_DiscoveryAttractionsContainerData extends DiscoveryAttractionsContainerData {

    private final List<DiscoveryAttractionDetailsData> attractions;
    private final DiscoveryPaginationData pagination;

    $AutoValue_DiscoveryAttractionsContainerData(
            List<DiscoveryAttractionDetailsData> attractions,
            DiscoveryPaginationData pagination) {
        if (attractions == null) {
            throw new NullPointerException("Null attractions");
        }
        this.attractions = attractions;
        // pagination has no null check, so it may be absent.
        this.pagination = pagination;
    }

    @Override
    public List<DiscoveryAttractionDetailsData> attractions() {
        return attractions;
    }

    @Override
    public DiscoveryPaginationData pagination() {
        return pagination;
    }

    @Override
    public String toString() {
        return "DiscoveryAttractionsContainerData{"
                + "attractions=" + attractions + ", "
                + "pagination=" + pagination
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DiscoveryAttractionsContainerData) {
            DiscoveryAttractionsContainerData that = (DiscoveryAttractionsContainerData) o;
            // attractions is compared directly because the constructor guarantees it is non-null;
            // pagination needs the null-aware comparison.
            return (this.attractions.equals(that.attractions()))
                    && ((this.pagination == null) ? (that.pagination() == null) : this.pagination.equals(that.pagination()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The result is (1000003 * (1000003 ^ attractions hash)) ^ pagination hash, with 0
        // standing for a null pagination; the product wraps on int overflow.
        int h = 1;
        h *= 1000003;
        h ^= attractions.hashCode();
        h *= 1000003;
        h ^= (pagination == null) ? 0 : pagination.hashCode();
        return h;
    }

    static class Builder extends DiscoveryAttractionsContainerData.Builder {
        private List<DiscoveryAttractionDetailsData> attractions;
        private DiscoveryPaginationData pagination;
        Builder() {
        }
        @Override
        public DiscoveryAttractionsContainerData.Builder attractions(List<DiscoveryAttractionDetailsData> attractions) {
            // Rejecting null here reports it at the call that passed it, rather than later in
            // build().
            if (attractions == null) {
                throw new NullPointerException("Null attractions");
            }
            this.attractions = attractions;
            return this;
        }
        @Override
        public DiscoveryAttractionsContainerData.Builder pagination(DiscoveryPaginationData pagination) {
            this.pagination = pagination;
            return this;
        }
        @Override
        public DiscoveryAttractionsContainerData build() {
            String missing = "";
            // This is reached only when attractions() was never called, since the setter refuses
            // null.
            if (attractions == null) {
                missing += " attractions";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_DiscoveryAttractionsContainerData(
                    this.attractions,
                    this.pagination);
        }
    }

}
