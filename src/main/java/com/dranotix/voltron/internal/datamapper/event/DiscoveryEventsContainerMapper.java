/*
 * Converts a page of events into DiscoveryEventsContainerData, or into just the ids of its events.
 * mapResponse unwraps the API body. mapSerializedResponse passes the embedded event list to
 * DiscoveryEventDetailsMapper and the page block to DiscoveryPaginationMapper, both looked up from
 * mapperProvider. mapEventIds reads the raw response itself and uses no other mapper.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventsContainerData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.datamapper.DiscoveryPaginationMapper;
import com.dranotix.voltron.internal.response.event.DiscoveryEventDetailsResponse;
import com.dranotix.voltron.internal.response.event.DiscoveryEventsContainerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a page of events into DiscoveryEventsContainerData. A page without "_embedded" (no event
 * found) gives an empty event list.
 */
public class DiscoveryEventsContainerMapper extends DataMapper<ApiResponse<DiscoveryEventsContainerResponse>, DiscoveryEventsContainerData> {

    @Override
    public DiscoveryEventsContainerData mapResponse(ApiResponse<DiscoveryEventsContainerResponse> response) {
        return mapSerializedResponse(response.getBody());
    }

    /**
     * A null body maps to null.
     */
    public DiscoveryEventsContainerData mapSerializedResponse(DiscoveryEventsContainerResponse container) {
        if (container == null) return null;
        DiscoveryEventDetailsMapper eventDetailsMapper = mapperProvider.getDataMapper(DiscoveryEventDetailsMapper.class);
        DiscoveryPaginationMapper paginationMapper = mapperProvider.getDataMapper(DiscoveryPaginationMapper.class);
        // This empty default is kept when either the embedded block or its item list is missing,
        // so the event list is not null in those cases.
        List<DiscoveryEventDetailsData> events = new ArrayList<>();
        if (container.embeddedContainer != null && container.embeddedContainer.discoveryEventItemList != null) {
            events = eventDetailsMapper.mapSerializedArrayResponse(container.embeddedContainer.discoveryEventItemList);
        }
        // Pagination is null when the page block is missing, since DiscoveryPaginationMapper maps
        // null to null.
        return DiscoveryEventsContainerData.builder()
                .events(events)
                .pagination(paginationMapper.mapSerializedResponse(container.pagination))
                .build();
    }

    /**
     * The discovery ids of the events of a page, in page order; a page without events gives an
     * empty list.
     */
    public List<String> mapEventIds(DiscoveryEventsContainerResponse container) {
        // A null container also returns this empty list, not null.
        List<String> ids = new ArrayList<>();
        if (container != null && container.embeddedContainer != null
                && container.embeddedContainer.discoveryEventItemList != null) {
            for (DiscoveryEventDetailsResponse event : container.embeddedContainer.discoveryEventItemList) {
                // Null events and events without an id are skipped, and duplicates are kept: [{id:
                // a}, null, {id: null}, {id: a}] gives [a, a].
                if (event != null && event.id != null) {
                    ids.add(event.id);
                }
            }
        }
        return ids;
    }
}
