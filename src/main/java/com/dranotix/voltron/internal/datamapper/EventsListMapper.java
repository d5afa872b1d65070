/*
 * Converts an events list response into EventsListData made of event details and pagination. Each
 * non-null event is wrapped in a fresh EventDetailResponse and passed to EventDetailMapper.
 * Pagination is delegated to PaginationMapper. Both mappers come from mapperProvider, so they
 * follow its lookup.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.EventDetailData;
import com.dranotix.voltron.datamodel.EventsListData;
import com.dranotix.voltron.datamodel.common.PaginationData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.EventDetailResponse;
import com.dranotix.voltron.internal.response.EventsListResponse;
import com.dranotix.voltron.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class EventsListMapper extends DataMapper<ApiResponse<EventsListResponse>, EventsListData> {
    @Override
    public EventsListData mapResponse(ApiResponse<EventsListResponse> response) {
        return mapSerializeResponse(response.getBody());
    }

    public EventsListData mapSerializeResponse(EventsListResponse data) {
        List<EventDetailData> eventsList = new ArrayList<>();
        // A null response or an empty events collection yields an empty list, never null. Null
        // entries are dropped, so events [e1, null, e2] produce two items.
        if (data != null && !CollectionUtil.isEmpty(data.events)) {
            for (com.dranotix.voltron.internal.response.EventDetailResponse.Event event : data.events) {
                if (event != null) {
                    eventsList.add(mapperProvider.getDataMapper(EventDetailMapper.class)
                            .mapSerializeResponse(new EventDetailResponse(event)));
                }
            }
        }

        // PaginationMapper still runs when data is null; it receives null, and its result is used
        // as is.
        PaginationData pagination = mapperProvider.getDataMapper(PaginationMapper.class)
                .mapResponse(data != null ? data.pagination : null);

        return EventsListData.builder()
                .eventList(eventsList)
                .pagination(pagination)
                .build();
    }
}
