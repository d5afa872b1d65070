/*
 * Converts a market details response into MarketDetailData, copying only the market id and name
 * from the body's market object.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.MarketDetailData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.MarketDetailsResponse;

public class MarketDetailMapper extends DataMapper<ApiResponse<MarketDetailsResponse>, MarketDetailData>{
    @Override
    public MarketDetailData mapResponse(ApiResponse<MarketDetailsResponse> response) {
        return mapSerializeResponse(response.getBody());
    }

    public MarketDetailData mapSerializeResponse(MarketDetailsResponse data) {
        // No null guard: the body and its market must be non-null, since both are dereferenced
        // right away.
        com.dranotix.voltron.internal.response.MarketDetailsResponse.Market marketDetailResponse = data.market;
        
        return MarketDetailData.builder()
                .id(marketDetailResponse.id)
                .name(marketDetailResponse.name)
                .build();
    }
}
