/*
 * Converts venue payloads, singly or as a list, into DiscoveryVenueDetailsData. mapResponse
 * unwraps a Retrofit body. mapSerializedResponse copies the top-level fields, lifts names and
 * codes out of the nested city, state, country, location and address blocks, and takes images from
 * DiscoveryImageMapper. mapSerializedArrayResponse applies it to each non-null entry.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.datamodel.common.DiscoveryPlaceData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryVenueDetailsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Turns a venue payload into DiscoveryVenueDetailsData: city, state and country are flattened, the
 * host system's id comes from the references.
 */
public class DiscoveryVenueDetailsMapper extends DataMapper<Response<DiscoveryVenueDetailsResponse>, DiscoveryVenueDetailsData> {

    @Override
    public DiscoveryVenueDetailsData mapResponse(Response<DiscoveryVenueDetailsResponse> response) {
        // Only the response body is read; the response itself must be non-null.
        return mapSerializedResponse(response.body());
    }

    /**
     * A null venue maps to null; missing test and active flags are false.
     */
    public DiscoveryVenueDetailsData mapSerializedResponse(DiscoveryVenueDetailsResponse venue) {
        if (venue == null) return null;
        // Its mapSerializeResponse returns a new list for null images, so imageList is never null.
        DiscoveryImageMapper imageMapper = mapperProvider.getDataMapper(DiscoveryImageMapper.class);
        // Read once and written to both legacyId and legacyIdUS, so the two always match; with no
        // references block all three legacy ids are null.
        String hostId = venue.references == null ? null : venue.references.hostID;
        // Each nested block is null-checked on its own. A venue with a state but no country keeps
        // stateName and stateCode but gets null countryName and countryCode. A missing location
        // nulls both coordinates, and a missing address leaves address null rather than building
        // an AddressData with empty lines. The payload's units field becomes distanceUnit.
        return DiscoveryVenueDetailsData.builder()
                .id(venue.id)
                .locale(venue.locale)
                .name(venue.name)
                .test(Boolean.TRUE.equals(venue.test))
                .active(Boolean.TRUE.equals(venue.active))
                .type(venue.type)
                .url(venue.url)
                .postalCode(venue.postalCode)
                .parkingDetail(venue.parkingDetail)
                .timezone(venue.timezone)
                .cityName(venue.city == null ? null : venue.city.name)
                .stateName(venue.state == null ? null : venue.state.name)
                .stateCode(venue.state == null ? null : venue.state.stateCode)
                .countryName(venue.country == null ? null : venue.country.name)
                .countryCode(venue.country == null ? null : venue.country.countryCode)
                .longitude(venue.location == null ? null : venue.location.longitude)
                .latitude(venue.location == null ? null : venue.location.latitude)
                .distance(venue.distance)
                .distanceUnit(venue.units)
                .address(venue.address == null ? null : DiscoveryPlaceData.AddressData.builder()
                        .line1(venue.address.line1)
                        .line2(venue.address.line2)
                        .line3(venue.address.line3)
                        .build())
                .legacyId(hostId)
                .legacyIdUS(hostId)
                .legacyIdUK(venue.references == null ? null : venue.references.hostIDUK)
                .isDiscoverable(venue.isDiscoverable)
                .accessibleSeatingDetail(venue.accessibleSeatingDetail)
                .imageList(imageMapper.mapSerializeResponse(venue.images))
                .build();
    }

    /**
     * A null list gives an empty list; null entries are skipped.
     */
    public List<DiscoveryVenueDetailsData> mapSerializedArrayResponse(List<DiscoveryVenueDetailsResponse> venues) {
        List<DiscoveryVenueDetailsData> resultList = new ArrayList<>();
        if (venues != null) {
            for (DiscoveryVenueDetailsResponse venue : venues) {
                // Skipping here keeps nulls out of the list, since mapSerializedResponse would
                // return null for a null entry.
                if (venue != null) {
                    resultList.add(mapSerializedResponse(venue));
                }
            }
        }
        return resultList;
    }
}
