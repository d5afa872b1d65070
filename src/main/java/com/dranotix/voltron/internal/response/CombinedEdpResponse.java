/*
 * Gson model wrapping the discovery_details object; its single field is package-private, so only
 * code in this package reads it.
 */
package com.dranotix.voltron.internal.response;

import com.dranotix.voltron.internal.response.event.DiscoveryEventDetailsResponse;

import com.google.gson.annotations.SerializedName;

public class CombinedEdpResponse {

    @SerializedName(value = "discovery_details")
    DiscoveryEventDetailsResponse discoveryEventDetailsResponse;
}
