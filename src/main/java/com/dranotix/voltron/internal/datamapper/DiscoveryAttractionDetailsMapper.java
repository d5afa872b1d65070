/*
 * Converts attraction payloads, singly or as a list, into DiscoveryAttractionDetailsData.
 * mapResponse unwraps a Retrofit response body. mapSerializedResponse copies the fields and pulls
 * classifications and images through DiscoveryClassificationMapper and DiscoveryImageMapper, both
 * obtained from mapperProvider. mapSerializedArrayResponse applies it to each entry and is what
 * DiscoveryAttractionsContainerMapper calls for a page.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.datamapper.classification.DiscoveryClassificationMapper;
import com.dranotix.voltron.internal.response.DiscoveryAttractionDetailsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Turns an attraction payload into DiscoveryAttractionDetailsData. The host system's id (legacyId,
 * also legacyIdUS) and its UK id come from the references.
 */
public class DiscoveryAttractionDetailsMapper extends DataMapper<Response<DiscoveryAttractionDetailsResponse>, DiscoveryAttractionDetailsData> {

    @Override
    public DiscoveryAttractionDetailsData mapResponse(Response<DiscoveryAttractionDetailsResponse> response) {
        // Only the body is read; the response must be non-null, and status and headers are
        // ignored.
        return mapSerializedResponse(response.body());
    }

    /**
     * A null attraction maps to null; missing test and active flags are false.
     */
    public DiscoveryAttractionDetailsData mapSerializedResponse(DiscoveryAttractionDetailsResponse attraction) {
        if (attraction == null) return null;
        // Both helper mappers return a new list even for null input, so classification and images
        // are never null in the result.
        DiscoveryClassificationMapper classificationMapper = mapperProvider.getDataMapper(DiscoveryClassificationMapper.class);
        DiscoveryImageMapper imageMapper = mapperProvider.getDataMapper(DiscoveryImageMapper.class);
        // The host id is read once and written to both legacyId and legacyIdUS, so the two always
        // match; without references all three legacy ids are null.
        String hostId = attraction.references == null ? null : attraction.references.hostID;
        return DiscoveryAttractionDetailsData.builder()
                .classification(classificationMapper.mapSerializeArrayResponse(attraction.classifications))
                .images(imageMapper.mapSerializeResponse(attraction.images))
                .id(attraction.id)
                .locale(attraction.locale)
                .name(attraction.name)
                .test(Boolean.TRUE.equals(attraction.test))
                .active(Boolean.TRUE.equals(attraction.active))
                .type(attraction.type)
                .url(attraction.url)
                .legacyId(hostId)
                .legacyIdUS(hostId)
                .legacyIdUK(attraction.references == null ? null : attraction.references.hostIDUK)
                .isDiscoverable(attraction.isDiscoverable)
                .build();
    }

    /**
     * A null list gives an empty list; null entries are skipped.
     */
    public List<DiscoveryAttractionDetailsData> mapSerializedArrayResponse(List<DiscoveryAttractionDetailsResponse> attractions) {
        List<DiscoveryAttractionDetailsData> resultList = new ArrayList<>();
        if (attractions != null) {
            for (DiscoveryAttractionDetailsResponse attraction : attractions) {
                // The skip is what keeps nulls out, since mapSerializedResponse returns null for a
                // null entry.
                if (attraction != null) {
                    resultList.add(mapSerializedResponse(attraction));
                }
            }
        }
        return resultList;
    }
}
