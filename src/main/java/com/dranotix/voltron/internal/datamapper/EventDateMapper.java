/*
 * Copies an event date's format and value into EventDateData. EventDetailMapper uses one instance
 * for the event, on-sale and off-sale dates, so any of those that is missing ends up null in the
 * event.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.common.EventDateData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.common.EventDateResponse;

/**
 * Maps a date with its format; a missing date maps to null.
 */
public class EventDateMapper extends DataMapper<EventDateResponse, EventDateData> {
    @Override
    public EventDateData mapResponse(EventDateResponse date) {
        if (date == null) {
            return null;
        }
        return EventDateData.builder()
                .format(date.format)
                .value(date.value)
                .build();
    }
}
