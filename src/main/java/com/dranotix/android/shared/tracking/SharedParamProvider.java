package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

import java.util.Map;

/**
 * A ParamProvider whose attributes and custom flags are those of a SharedParams, logged under the
 * given event name and type.
 */
public abstract class SharedParamProvider implements ParamProvider {

    private final SharedParams sharedParams;
    private final String eventName;
    private final MParticle.EventType eventType;

    public SharedParamProvider(SharedParams sharedParams, String eventName, MParticle.EventType eventType) {
        this.sharedParams = sharedParams;
        this.eventName = eventName;
        this.eventType = eventType;
    }

    @Override
    public Map<String, String> getParams() {
        return sharedParams.getParams();
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return sharedParams.getCustomFlags();
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public MParticle.EventType getEventType() {
        return eventType;
    }
}
