/*
 * Converts a page of attractions into DiscoveryAttractionsContainerData. The embedded attraction
 * list goes to DiscoveryAttractionDetailsMapper and the page block to DiscoveryPaginationMapper,
 * both looked up from mapperProvider. mapResponse only unwraps the API body; mapSerializedResponse
 * does the assembly.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData;
import com.dranotix.voltron.datamodel.DiscoveryAttractionsContainerData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryAttractionsContainerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a page of attractions into DiscoveryAttractionsContainerData. A page without "_embedded"
 * (no attraction found) gives an empty attraction list.
 */
public class DiscoveryAttractionsContainerMapper extends DataMapper<ApiResponse<DiscoveryAttractionsContainerResponse>, DiscoveryAttractionsContainerData> {

    @Override
    public DiscoveryAttractionsContainerData mapResponse(ApiResponse<DiscoveryAttractionsContainerResponse> response) {
        return mapSerializedResponse(response.getBody());
    }

    /**
     * A null body maps to null.
     */
    public DiscoveryAttractionsContainerData mapSerializedResponse(DiscoveryAttractionsContainerResponse container) {
        if (container == null) return null;
        DiscoveryAttractionDetailsMapper attractionDetailsMapper = mapperProvider.getDataMapper(DiscoveryAttractionDetailsMapper.class);
        DiscoveryPaginationMapper paginationMapper = mapperProvider.getDataMapper(DiscoveryPaginationMapper.class);
        List<DiscoveryAttractionDetailsData> attractions = new ArrayList<>();
        if (container.embeddedContainer != null) {
            // If the embedded block is present but its item list is null, the result is still an
            // empty list, because the array mapper returns one for null input.
            attractions = attractionDetailsMapper.mapSerializedArrayResponse(container.embeddedContainer.discoveryAttractionItemList);
        }
        // Pagination is null when the page block is missing, because DiscoveryPaginationMapper
        // maps null to null.
        return DiscoveryAttractionsContainerData.builder()
                .attractions(attractions)
                .pagination(paginationMapper.mapSerializedResponse(container.pagination))
                .build();
    }
}
