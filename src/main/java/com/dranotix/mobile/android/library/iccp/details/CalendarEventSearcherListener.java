/*
 * Gets the searched event back, along with whether the calendar holds it.
 */
package com.dranotix.mobile.android.library.iccp.details;

import com.obrenor.app.model.Event;

public interface CalendarEventSearcherListener {

    void onCalendarEventSearchFinished(Event event, boolean found);
}
