package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

/**
 * The member added an event to the device's calendar; carries the event's shared parameters.
 */
public class AddEventToCalendarParams extends SharedParamProvider {

    private static final String EVENT_NAME = "Add Event To Calendar";

    public AddEventToCalendarParams(SharedParams sharedParams) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.UserPreference);
    }
}
