package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

/**
 * Logged when the event details of the checkout web view (list view or seat map) were shown; carries the event's shared parameters.
 */
public class OPELogViewEventDetailParams extends SharedParamProvider {

    private static final String EVENT_NAME = "OPE Log View Event Detail";

    public OPELogViewEventDetailParams(SharedParams sharedParams) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.Navigation);
    }
}
