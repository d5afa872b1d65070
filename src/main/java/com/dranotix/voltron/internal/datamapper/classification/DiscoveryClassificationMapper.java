/*
 * Converts classification payloads, singly or as a list, into DiscoveryClassificationData.
 * mapResponse unwraps a Retrofit body. mapSerializeResponse copies the primary flag and lifts the
 * id and name out of each nested level. mapSerializeArrayResponse, which
 * DiscoveryAttractionDetailsMapper calls, applies it to every non-null entry and keeps response
 * order.
 */
package com.dranotix.voltron.internal.datamapper.classification;

import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.classification.DiscoveryClassificationResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Flattens a classification (segment, genre, sub-genre, each an id and a name) into
 * DiscoveryClassificationData.
 */
public class DiscoveryClassificationMapper extends DataMapper<Response<DiscoveryClassificationResponse>, DiscoveryClassificationData> {

    @Override
    public DiscoveryClassificationData mapResponse(Response<DiscoveryClassificationResponse> response) {
        return mapSerializeResponse(response.body());
    }

    /**
     * A null classification maps to null; a missing primary flag is false.
     */
    public DiscoveryClassificationData mapSerializeResponse(DiscoveryClassificationResponse classification) {
        if (classification == null) return null;
        // Each level is checked on its own: with a segment and genre but no sub-genre, only
        // subGenreId and subGenreName are null.
        return DiscoveryClassificationData.builder()
                .primary(Boolean.TRUE.equals(classification.primary))
                .segmentId(classification.segment == null ? null : classification.segment.id)
                .segmentName(classification.segment == null ? null : classification.segment.name)
                .genreId(classification.genre == null ? null : classification.genre.id)
                .genreName(classification.genre == null ? null : classification.genre.name)
                .subGenreId(classification.subGenre == null ? null : classification.subGenre.id)
                .subGenreName(classification.subGenre == null ? null : classification.subGenre.name)
                .build();
    }

    /**
     * A null list gives an empty list; null entries are skipped.
     */
    public List<DiscoveryClassificationData> mapSerializeArrayResponse(List<DiscoveryClassificationResponse> classifications) {
        // Returning a new list on every path lets DiscoveryAttractionDetailsMapper pass
        // attraction.classifications without checking it first.
        List<DiscoveryClassificationData> resultList = new ArrayList<>();
        if (classifications != null) {
            for (DiscoveryClassificationResponse classification : classifications) {
                // The skip keeps nulls out of the result, since mapSerializeResponse would return
                // null for a null entry.
                if (classification != null) {
                    resultList.add(mapSerializeResponse(classification));
                }
            }
        }
        return resultList;
    }
}
