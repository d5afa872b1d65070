/*
 * Classifies events by genre ID and pulls the trailing event ID out of a URL-style path.
 */
package com.dranotix.mobile.android.library.util;

import com.obrenor.app.model.Event;

public class EdpUtil {

    private static final String GENRE_MLB_ID = "KZazBEonSMnZfZ7vF1n";

    public static boolean isMLBEvent(Event event) {
        if (event == null || event.getGenreId() == null) {
            return false;
        }

        return event.getGenreId().equals(GENRE_MLB_ID);
    }

    /**
     * Takes the text after the last "/" and cuts it at the first "?", so the example path gives
     * "fake-event-id"; a path with no "/" is kept whole up to any "?".
     */
    public static String getTapEventIdFromPath(String path) {
        //path example: /mobile/TO_C001_v1/event/fake-event-id?orderId=12345678

        String tapEventId = path.substring(path.lastIndexOf("/") + 1);

        if (tapEventId.contains("?")){
            tapEventId = tapEventId.substring(0, tapEventId.indexOf("?"));
        }

        return tapEventId;
    }

    public enum EventType {
        EVENT_TYPE_NORMAL,
        EVENT_TYPE_ELP,
        EVENT_TYPE_QUEUE_IT
    }
}
