package com.dranotix.voltron.internal.response;

import com.dranotix.voltron.internal.response.event.DiscoveryEventDetailsResponse;

import o.ko;

public class CombinedEdpResponse {

    /**
     * Package-private, so only code in this package can read it directly.
     */
    @ko(ˏ = "discovery_details")
    DiscoveryEventDetailsResponse discoveryEventDetailsResponse;
}
