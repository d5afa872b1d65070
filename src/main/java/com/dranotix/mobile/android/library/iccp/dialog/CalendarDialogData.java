/*
 * Holds what the add-to-calendar dialog needs, in final fields set once in the constructor; the
 * has-methods let callers test for a missing start date or date text before using them.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import java.util.Date;

/**
 * What the add-to-calendar dialog shows about an event.
 */
public class CalendarDialogData {
    private final boolean eventInCalendar;
    private final String eventTitle;
    /**
     * Stores the same Date object that was passed in, not a copy, and the getter returns it
     * unchanged.
     */
    private final Date eventStartDate;
    private final String eventStartDateText;

    public CalendarDialogData(boolean eventInCalendar, String eventTitle, Date eventStartDate, String eventStartDateText) {
        this.eventInCalendar = eventInCalendar;
        this.eventTitle = eventTitle;
        this.eventStartDate = eventStartDate;
        this.eventStartDateText = eventStartDateText;
    }

    public boolean isEventInCalendar() {
        return eventInCalendar;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public boolean hasEventStartDate() {
        return eventStartDate != null;
    }

    public Date getEventStartDate() {
        return eventStartDate;
    }

    /**
     * Returns false for null and for an empty string.
     */
    public boolean hasEventStartDateText() {
        return eventStartDateText != null && !eventStartDateText.isEmpty();
    }

    public String getEventStartDateText() {
        return eventStartDateText;
    }
}
