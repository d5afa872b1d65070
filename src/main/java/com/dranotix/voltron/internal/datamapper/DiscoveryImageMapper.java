/*
 * Converts image payload lists into lists of DiscoveryImageData, one entry per non-null image in
 * response order. mapResponse unwraps a Retrofit body; the attraction and venue detail mappers
 * call mapSerializeResponse directly.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryImageResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Copies image payloads into DiscoveryImageData; a missing size is 0 and a missing fallback flag
 * is false.
 */
public class DiscoveryImageMapper extends DataMapper<Response<List<DiscoveryImageResponse>>, List<DiscoveryImageData>> {

    @Override
    public List<DiscoveryImageData> mapResponse(Response<List<DiscoveryImageResponse>> response) {
        return mapSerializeResponse(response.body());
    }

    /**
     * A null list gives an empty list; null entries are skipped.
     */
    public List<DiscoveryImageData> mapSerializeResponse(List<DiscoveryImageResponse> images) {
        // Because the list is null-safe, the attraction and venue mappers can pass their image
        // fields without checking them first.
        List<DiscoveryImageData> resultList = new ArrayList<>();
        if (images != null) {
            for (DiscoveryImageResponse image : images) {
                if (image != null) {
                    // Each size is null-checked before unboxing. For example, {width: null,
                    // height: 640, fallback: null} becomes width 0, height 640, fallback false, so
                    // a 0 here can also mean the size was missing.
                    resultList.add(DiscoveryImageData.builder()
                            .url(image.url)
                            .ratio(image.ratio)
                            .width(image.width == null ? 0 : image.width)
                            .height(image.height == null ? 0 : image.height)
                            .fallback(Boolean.TRUE.equals(image.fallback))
                            .build());
                }
            }
        }
        return resultList;
    }
}
