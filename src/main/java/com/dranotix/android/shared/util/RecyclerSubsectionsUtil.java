/*
 * Groups adapter items into month subsections and flattens them back into one event list.
 * getSubsectionsByMonth gives each section label a long key equal to its position in the sections
 * list, the first time the label is seen, and appends events under that key.
 * prepareFavoriteEventList then reads keys 0, 1, 2 and so on, so the flattened list follows the
 * order in which sections first appeared.
 */
package com.dranotix.android.shared.util;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.ui.AdapterItemEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecyclerSubsectionsUtil {

    public static final String US = "US";
    public static final String CA = "CA";
    public static final int NEARBY_DISTANCE_RADIUS = 50;
    public static final long EVENT_IS_LOCAL = 0L;
    public static final long EVENT_IS_NOT_LOCAL = 1L;
    public static final long NO_EVENTS_NEAR_USER = 2L;

    /**
     * put all of the favorite events into a list
     */
    public static List<Event> prepareFavoriteEventList(HashMap<Long, List<Event>> dictionary) {
        List<Event> eventList = new ArrayList<>();
        // Keys are expected to run from 0 to size-1, as getSubsectionsByMonth builds them. With
        // keys {0, 2}, for example, the size is 2, so only keys 0 and 1 are read.
        for (int i = 0; i < dictionary.keySet().size(); i++) {
            List<Event> events = dictionary.get((long) i);
            if (!TmUtil.isEmpty(events)) {
                eventList.addAll(events);
            }
        }
        return eventList;
    }

    /**
     * Generate a list of subsections based on a month and put them in the appopriate list position in the recycleview.
     */
    public static void getSubsectionsByMonth(List<AdapterItemEvent> eventList, HashMap<Long, List<Event>> dictionary, List<String> sections) {
        for (AdapterItemEvent subsection : eventList) {
            Event event = subsection.getEvent();
            // Items with no event or no start date are skipped entirely, so their section label is
            // not added either.
            if (event != null && event.getStartDate() != null) {
                if (!sections.contains(subsection.getSection())) {
                    sections.add(subsection.getSection());
                }
                // The section's position doubles as its dictionary key. With sections "Jan" and
                // "Feb" seen in that order, Jan events go under 0 and Feb events under 1. Sections
                // already in the list keep their positions and keys.
                long index = sections.indexOf(subsection.getSection());
                List<Event> sectionEvents = dictionary.get(index);
                if (sectionEvents == null) {
                    sectionEvents = new ArrayList<>();
                    dictionary.put(index, sectionEvents);
                }
                sectionEvents.add(event);
            }
        }
    }
}
