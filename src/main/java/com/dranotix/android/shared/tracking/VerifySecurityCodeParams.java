/*
 * Names the Other-type event for verifying a security code. It carries no attributes, so both map
 * getters return null rather than empty maps, and readers must allow for that.
 */
package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

import java.util.Map;

public class VerifySecurityCodeParams implements ParamProvider {

    private final String EVENT_NAME = "Verify Security Code";

    public VerifySecurityCodeParams() {
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Other;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
