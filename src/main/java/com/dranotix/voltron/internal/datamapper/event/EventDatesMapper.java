/*
 * Flattens an event's dates block into EventDatesData; mapResponse unwraps a Retrofit body, and
 * mapSerializedResponse copies the start fields, the end fields and the block-level fields.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.EventDatesData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.event.EventDatesResponse;

import retrofit2.Response;

/**
 * Flattens the "dates" block (start, end, time zone) into EventDatesData.
 */
public class EventDatesMapper extends DataMapper<Response<EventDatesResponse>, EventDatesData> {

    @Override
    public EventDatesData mapResponse(Response<EventDatesResponse> response) {
        return mapSerializedResponse(response.body());
    }

    /**
     * A null dates block maps to null; a missing start or end leaves its fields null.
     */
    public EventDatesData mapSerializedResponse(EventDatesResponse dates) {
        if (dates == null) return null;
        // Start and end are checked separately. Start supplies seven fields, including
        // noSpecificTime, while end supplies only the local date, local time and date-time. So an
        // event with a start but no end keeps its start fields and has null end fields.
        EventDatesResponse.DateTime start = dates.start;
        EventDatesResponse.DateTime end = dates.end;
        // timezone and spanMultipleDays come from the block itself and are copied even when start
        // and end are both missing.
        return EventDatesData.builder()
                .startLocalDate(start == null ? null : start.localDate)
                .startLocalTime(start == null ? null : start.localTime)
                .startDateTime(start == null ? null : start.dateTime)
                .startDateTBD(start == null ? null : start.dateTBD)
                .startDateTBA(start == null ? null : start.dateTBA)
                .startTimeTBA(start == null ? null : start.timeTBA)
                .noSpecificTime(start == null ? null : start.noSpecificTime)
                .endLocalDate(end == null ? null : end.localDate)
                .endLocalTime(end == null ? null : end.localTime)
                .endDateTime(end == null ? null : end.dateTime)
                .timezone(dates.timezone)
                .spanMultipleDays(dates.spanMultipleDays)
                .build();
    }
}
