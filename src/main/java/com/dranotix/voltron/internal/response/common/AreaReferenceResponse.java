package com.dranotix.voltron.internal.response.common;

/**
 * A reference to an area of the venue, by its id.
 */
public class AreaReferenceResponse {
    public long id;
}
