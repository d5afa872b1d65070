/*
 * Builds the Search-type analytics event for a filter or sort of the resale listings. The Builder
 * writes each choice as a string into the map of the SharedParams it was given. build() wraps that
 * same SharedParams, so the event reports whatever that map holds when it is logged, including
 * entries put there earlier by others.
 */
package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

/**
 * Logged when the buyer filters or sorts the resale listings: the price range, whether prices
 * include fees, and the sort order, with the event's shared parameters.
 */
public class ResaleTicketsFilterSortParams extends SharedParamProvider {

    private static final String EVENT_NAME = "Resale Tickets Filter Sort";
    private static final String FILTER_MIN = "Filter Min";
    private static final String FILTER_MAX = "Filter Max";
    private static final String DISPLAY_FEES = "Display Fees";
    private static final String SORT = "Sort";

    private ResaleTicketsFilterSortParams(SharedParams sharedParams) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.Search);
    }

    /**
     * Each setter overwrites its key, so calling two sort methods keeps only the last order. A
     * setter that is never called leaves its key absent or at any earlier value.
     */
    public static class Builder {

        private final SharedParams sharedParams;

        public Builder(SharedParams sharedParams) {
            this.sharedParams = sharedParams;
        }

        /**
         * Integers are stored as decimal strings, so filterMin(50) and filterMax(200) write "50"
         * and "200".
         */
        public Builder filterMin(int min) {
            sharedParams.getParams().put(FILTER_MIN, Integer.toString(min));
            return this;
        }

        public Builder filterMax(int max) {
            sharedParams.getParams().put(FILTER_MAX, Integer.toString(max));
            return this;
        }

        public Builder displayFees(boolean displayFees) {
            sharedParams.getParams().put(DISPLAY_FEES, Boolean.toString(displayFees));
            return this;
        }

        public Builder priceLowToHigh() {
            return sort("Price Low to High");
        }

        public Builder priceHighToLow() {
            return sort("Price High to Low");
        }

        public Builder sectionLowToHigh() {
            return sort("Section Low to High");
        }

        public Builder sectionHighToLow() {
            return sort("Section High to Low");
        }

        /**
         * Sort is written only here, always with one of the four fixed labels passed by the public
         * methods.
         */
        private Builder sort(String order) {
            sharedParams.getParams().put(SORT, order);
            return this;
        }

        public ResaleTicketsFilterSortParams build() {
            return new ResaleTicketsFilterSortParams(sharedParams);
        }
    }
}
