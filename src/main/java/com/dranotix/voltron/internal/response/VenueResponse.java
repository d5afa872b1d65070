package com.dranotix.voltron.internal.response;

import com.dranotix.voltron.internal.response.common.LocationResponse;

/**
 * The venue of an event.
 */
public class VenueResponse {
    public long id;
    public String name;
    public LocationResponse location;
}
