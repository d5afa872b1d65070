package com.dranotix.mobile.android.library.iccp.details;

import com.obrenor.app.model.Event;

/**
 * Looks up whether an event is in the device calendar.
 */
public interface CalendarEventSearcher {

    void searchInCalendar(Event event, CalendarEventSearcherListener listener);

    void cancel();
}
