package com.dranotix.voltron.internal.response.event;

import com.dranotix.voltron.internal.response.DiscoveryPaginationResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of events: the list sits under "_embedded", the paging under "page".
 */
public class DiscoveryEventsContainerResponse {
    public static class EmbeddedContainer {
        @SerializedName("events")
        public List<DiscoveryEventDetailsResponse> discoveryEventItemList;
    }

    @SerializedName("_embedded")
    public EmbeddedContainer embeddedContainer;
    @SerializedName("page")
    public DiscoveryPaginationResponse pagination;
}
