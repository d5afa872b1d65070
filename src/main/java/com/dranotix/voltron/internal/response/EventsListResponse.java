package com.dranotix.voltron.internal.response;

import com.dranotix.voltron.internal.response.common.PaginationResponse;

import java.util.List;

/**
 * A page of events, each in the form of a single event's details.
 */
public class EventsListResponse {
    public List<EventDetailResponse.Event> events;
    public PaginationResponse pagination;
}
