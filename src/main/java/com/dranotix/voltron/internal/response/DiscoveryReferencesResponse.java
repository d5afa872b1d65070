package com.dranotix.voltron.internal.response;

import com.dranotix.discoveryapi.ConstantsKt;
import com.google.gson.annotations.SerializedName;

/**
 * The ids of an entity in the host systems, keyed by source in the "references" object (the same
 * source keys the discovery API module reads).
 */
public class DiscoveryReferencesResponse {
    @SerializedName(ConstantsKt.DISCOVER_US)
    public String hostID;
    @SerializedName(ConstantsKt.DISCOVER_UK)
    public String hostIDUK;
}
