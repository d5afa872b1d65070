/*
 * Converts one sale window into PublicSalesData; SalesMapper uses mapSerializedResponse for both
 * the public on-sale and each presale.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.PublicSalesData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.event.PublicSalesResponse;

import retrofit2.Response;

/**
 * Copies a sale window field by field into PublicSalesData.
 */
public class PublicSalesMapper extends DataMapper<Response<PublicSalesResponse>, PublicSalesData> {

    @Override
    public PublicSalesData mapResponse(Response<PublicSalesResponse> response) {
        return mapSerializedResponse(response.body());
    }

    /**
     * A null window maps to null.
     */
    public PublicSalesData mapSerializedResponse(PublicSalesResponse sales) {
        if (sales == null) return null;
        // The name, the start and end date-times and the start TBD and TBA flags are copied as
        // they are, with no defaults applied.
        return PublicSalesData.builder()
                .name(sales.name)
                .startDateTime(sales.startDateTime)
                .endDateTime(sales.endDateTime)
                .startTBD(sales.startTBD)
                .startTBA(sales.startTBA)
                .build();
    }
}
