package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

/**
 * Logged when the checkout web view reached the shipping confirmation; carries the event's shared parameters.
 */
public class OPELogShippingConfirmationParams extends SharedParamProvider {

    private static final String EVENT_NAME = "OPE Log Shipping Confirmation";

    public OPELogShippingConfirmationParams(SharedParams sharedParams) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.Transaction);
    }
}
