/*
 * Wraps a prebuilt SharedParams as the Navigation event for opening the venue tab of event
 * details. The params map is whatever sharedParams.getParams returns at construction. The custom
 * flag map starts empty, and nothing here adds to it.
 */
package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

import java.util.HashMap;
import java.util.Map;

public class ViewEventDetailsVenueTabParams implements ParamProvider {
    private static final String EVENT_NAME = "View Event Details - Venue Tab";
    private Map<String, String> customFlags = new HashMap<>();
    private Map<String, String> params = new HashMap<>();

    public ViewEventDetailsVenueTabParams(SharedParams sharedParams) {
        // Replaces the initial empty HashMap, so later reads see the shared map itself.
        params = sharedParams.getParams();
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return customFlags;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Navigation;
    }
}
