package com.dranotix.presencesdk.eventlist;

/**
 * The events of the user's event list.
 */
public class TmxEventListModel {

    /**
     * One event of the list: its host event id and name.
     */
    public static class EventInfo {
        public String mHostEventId;
        public String mEventName;
    }
}
