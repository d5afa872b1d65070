/*
 * Converts the page block of a paged list into DiscoveryPaginationData. mapResponse unwraps a
 * Retrofit body; mapSerializedResponse, which both page container mappers also use, copies the
 * size, the element and page totals and the page number.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryPaginationResponse;

import retrofit2.Response;

/**
 * Copies the "page" block into DiscoveryPaginationData; missing numbers are 0.
 */
public class DiscoveryPaginationMapper extends DataMapper<Response<DiscoveryPaginationResponse>, DiscoveryPaginationData> {

    @Override
    public DiscoveryPaginationData mapResponse(Response<DiscoveryPaginationResponse> response) {
        return mapSerializedResponse(response.body());
    }

    /**
     * A null page block maps to null.
     */
    public DiscoveryPaginationData mapSerializedResponse(DiscoveryPaginationResponse page) {
        if (page == null) return null;
        // Each number becomes 0 only when it is missing: {size: 20, totalElements: null,
        // totalPages: 3, number: null} gives 20, 0, 3, 0.
        return DiscoveryPaginationData.builder()
                .size(page.size == null ? 0 : page.size)
                .totalElements(page.totalElements == null ? 0 : page.totalElements)
                .totalPages(page.totalPages == null ? 0 : page.totalPages)
                .number(page.number == null ? 0 : page.number)
                .build();
    }
}
