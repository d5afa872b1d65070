package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

/**
 * Logged when the checkout web view reached the billing step; carries the event's shared parameters.
 */
public class OPELogBillingParams extends SharedParamProvider {

    private static final String EVENT_NAME = "OPE Log Billing";

    public OPELogBillingParams(SharedParams sharedParams) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.Transaction);
    }
}
