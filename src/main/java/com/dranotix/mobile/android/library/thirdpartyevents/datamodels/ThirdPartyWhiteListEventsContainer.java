package com.dranotix.mobile.android.library.thirdpartyevents.datamodels;

import java.util.Set;

/**
 * Body of the allow list of third-party (OPE) events: the ids of the events the app may show. Read by Gson from the "events" array.
 */
public class ThirdPartyWhiteListEventsContainer {

    private Set<String> events;

    public Set<String> getEvents() {
        return events;
    }

    public void setEvents(Set<String> events) {
        this.events = events;
    }
}
