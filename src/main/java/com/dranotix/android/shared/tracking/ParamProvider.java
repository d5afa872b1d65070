package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

import java.util.Map;

/**
 * What a tracker needs to log one event: its name and type, its attributes and its custom flags.
 */
public interface ParamProvider {

    Map<String, String> getParams();

    Map<String, String> getCustomFlags();

    String getEventName();

    MParticle.EventType getEventType();
}
