package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of attractions: the list sits under "_embedded", the paging under "page".
 */
public class DiscoveryAttractionsContainerResponse {
    public static class EmbeddedContainer {
        @SerializedName("attractions")
        public List<DiscoveryAttractionDetailsResponse> discoveryAttractionItemList;
    }

    @SerializedName("_embedded")
    public EmbeddedContainer embeddedContainer;
    @SerializedName("page")
    public DiscoveryPaginationResponse pagination;
}
