/*
 * Converts an event's venue into VenueData by building it in steps, adding location and address
 * fields only when those blocks exist.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.common.VenueData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.VenueResponse;
import com.dranotix.voltron.internal.response.common.LocationResponse;

/**
 * Maps the venue of an event, flattening its location and address. A missing venue maps to null;
 * missing location parts leave their fields null.
 */
public class VenueMapper extends DataMapper<VenueResponse, VenueData> {
    @Override
    public VenueData mapResponse(VenueResponse venue) {
        if (venue == null) {
            return null;
        }
        VenueData.Builder builder = VenueData.builder()
                .id(venue.id)
                .name(venue.name);

        LocationResponse location = venue.location;
        // Without a location, the time zone, coordinates, city, region and country are never set
        // on the builder.
        if (location != null) {
            builder.timeZone(location.timeZone)
                    .latitude(location.latitude)
                    .longitude(location.longitude);
            LocationResponse.Address address = location.address;
            if (address != null) {
                // Only the abbreviations of region and country are kept; a missing region or
                // country gives null for that field alone.
                builder.city(address.city)
                        .region(address.region == null ? null : address.region.abbrev)
                        .country(address.country == null ? null : address.country.abbrev);
            }
        }
        return builder.build();
    }
}
