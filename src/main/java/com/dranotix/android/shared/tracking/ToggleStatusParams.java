package com.dranotix.android.shared.tracking;

/**
 * The name of the analytics event logged for a toggle's new state.
 */
public class ToggleStatusParams {
    private String eventName;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
