/*
 * Converts price range responses into PriceRangeData, one range or a list at a time, copying type,
 * currency, min and max unchanged.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.PriceRangeData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.event.PriceRangeResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PriceRangeMapper extends DataMapper<Response<PriceRangeResponse>, PriceRangeData> {

    @Override
    public PriceRangeData mapResponse(Response<PriceRangeResponse> response) {
        return mapSerializedResponse(response.body());
    }

    public PriceRangeData mapSerializedResponse(PriceRangeResponse priceRangeSerialized) {
        // A null entry maps to null rather than to an empty object.
        if(priceRangeSerialized == null) return null;
        return PriceRangeData.builder()
                .type(priceRangeSerialized.type)
                .currency(priceRangeSerialized.currency)
                .min(priceRangeSerialized.min)
                .max(priceRangeSerialized.max)
                .build();
    }

    public List<PriceRangeData> mapSerializedArrayResponse(List<PriceRangeResponse> list) {
        List<PriceRangeData> resultList = new ArrayList<>();
        // A null list gives an empty list; null elements become null entries rather than being
        // skipped, so output size equals input size, e.g. [r, null] gives [data, null].
        if(list != null){
            for(PriceRangeResponse serialized: list){
                resultList.add(mapSerializedResponse(serialized));
            }
        }
        return resultList;
    }
}
