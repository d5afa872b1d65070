package com.dranotix.android.shared.tracking;

/**
 * The name of the analytics event logged for a button press.
 */
public class MParticleButtonParams {
    private String eventName;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
