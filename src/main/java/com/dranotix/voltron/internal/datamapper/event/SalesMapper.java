/*
 * Converts a sales block into SalesData by running the public on-sale and every presale through
 * PublicSalesMapper, which is obtained once from mapperProvider.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.PublicSalesData;
import com.dranotix.voltron.datamodel.event.SalesData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.event.PublicSalesResponse;
import com.dranotix.voltron.internal.response.event.SalesResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Maps the "sales" block: the public on-sale and the presales, each through PublicSalesMapper.
 */
public class SalesMapper extends DataMapper<Response<SalesResponse>, SalesData> {

    @Override
    public SalesData mapResponse(Response<SalesResponse> response) {
        return mapSerializedResponse(response.body());
    }

    /**
     * A null sales block maps to null; a missing presale list gives an empty one.
     */
    public SalesData mapSerializedResponse(SalesResponse sales) {
        if (sales == null) return null;
        PublicSalesMapper publicSalesMapper = mapperProvider.getDataMapper(PublicSalesMapper.class);
        List<PublicSalesData> preSales = new ArrayList<>();
        if (sales.preSalesDateRangeList != null) {
            for (PublicSalesResponse preSale : sales.preSalesDateRangeList) {
                // Entries are not filtered: a null presale maps to null and is kept, so [P1, null,
                // P2] gives a three-element list with null in the middle, matching response
                // positions.
                preSales.add(publicSalesMapper.mapSerializedResponse(preSale));
            }
        }
        // publicSales is null when the response has no public sale window.
        return SalesData.builder()
                .publicSales(publicSalesMapper.mapSerializedResponse(sales.publicSales))
                .preSales(preSales)
                .build();
    }
}
