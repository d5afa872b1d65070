package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

/**
 * Logged when the buyer expands the view from a section of the listings: the section and its
 * lowest price, with the event's shared parameters.
 */
public class ExpandSectionViewParams extends SharedParamProvider {

    private static final String EVENT_NAME = "Expand Section View";
    private static final String SECTION_PRICE = "Section Price";
    private static final String SECTION_NUMBER = "Section Number";

    private ExpandSectionViewParams(SharedParams sharedParams) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.Navigation);
    }

    public static class Builder {

        private final SharedParams sharedParams;

        public Builder(SharedParams sharedParams) {
            this.sharedParams = sharedParams;
        }

        public Builder sectionPrice(double price) {
            sharedParams.getParams().put(SECTION_PRICE, Double.toString(price));
            return this;
        }

        public Builder sectionNumber(String section) {
            sharedParams.getParams().put(SECTION_NUMBER, section != null ? section : "");
            return this;
        }

        public ExpandSectionViewParams build() {
            return new ExpandSectionViewParams(sharedParams);
        }
    }
}
