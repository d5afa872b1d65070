package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.common.PaginationData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.common.PaginationResponse;

/**
 * Maps the pagination block of a list; a missing block maps to null.
 */
public class PaginationMapper extends DataMapper<PaginationResponse, PaginationData> {
    @Override
    public PaginationData mapResponse(PaginationResponse data) {
        if (data == null) {
            return null;
        }
        return PaginationData.builder()
                .start(data.start)
                .rows(data.rows)
                .total(data.total)
                .build();
    }
}
