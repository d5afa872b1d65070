package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

/**
 * Logged when the checkout web view reached the upsells step; carries the event's shared parameters.
 */
public class OPELogUpsellsParams extends SharedParamProvider {

    private static final String EVENT_NAME = "OPE Log Upsells";

    public OPELogUpsellsParams(SharedParams sharedParams) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.Transaction);
    }
}
