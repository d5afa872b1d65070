package com.dranotix.voltron.internal.response.event;

/**
 * The "dates" block of an event: start and end, the venue's time zone, the status (its code is
 * e.g. "onsale" or "cancelled") and whether the event spans several days.
 */
public class EventDatesResponse {
    public static class DateTime {
        public String localDate;
        public String localTime;
        public String dateTime;
        public Boolean dateTBD;
        public Boolean dateTBA;
        public Boolean timeTBA;
        public Boolean noSpecificTime;
    }

    public static class Status {
        public String code;
    }

    public DateTime start;
    public DateTime end;
    public String timezone;
    public Status status;
    public Boolean spanMultipleDays;
}
