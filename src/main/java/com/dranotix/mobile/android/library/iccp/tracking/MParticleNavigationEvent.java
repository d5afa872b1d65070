/*
 * Builds a SharedParamProvider from an event name and shared parameters, fixing the event type to
 * MParticle.EventType.Navigation.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import com.mparticle.MParticle;
import com.dranotix.android.shared.tracking.SharedParamProvider;
import com.dranotix.android.shared.tracking.SharedParams;

class MParticleNavigationEvent extends SharedParamProvider {


    public MParticleNavigationEvent(String eventName, SharedParams sharedParamBuilder) {
        super(sharedParamBuilder, eventName, MParticle.EventType.Navigation);
    }
}
