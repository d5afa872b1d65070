package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

/**
 * Logged when an offer card of the checkout web view was shown; carries the event's shared parameters.
 */
public class OPELogViewOfferCardParams extends SharedParamProvider {

    private static final String EVENT_NAME = "OPE Log View Offer Card";

    public OPELogViewOfferCardParams(SharedParams sharedParams) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.Navigation);
    }
}
