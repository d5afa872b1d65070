/*
 * Copies a promoter's id, name and description into PromoterData; mapResponse unwraps a Retrofit
 * body and mapSerializedResponse does the copy.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.PromoterData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.event.PromoterResponse;

import retrofit2.Response;

/**
 * Applies no defaults: each field is copied as it is, null included.
 */
public class PromoterMapper extends DataMapper<Response<PromoterResponse>, PromoterData> {

    @Override
    public PromoterData mapResponse(Response<PromoterResponse> response) {
        // Only the body is read; the response must be non-null.
        return mapSerializedResponse(response.body());
    }

    /**
     * A null promoter maps to null.
     */
    public PromoterData mapSerializedResponse(PromoterResponse promoter) {
        if (promoter == null) return null;
        return PromoterData.builder()
                .id(promoter.id)
                .name(promoter.name)
                .description(promoter.description)
                .build();
    }
}
