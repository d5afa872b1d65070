package com.dranotix.voltron.internal.response;

import o.ko;

/**
 * Base "async" response object
 */

public class PollResponse {
    /**
     * Subclasses such as CartResponse inherit both fields. timeToWait is a primitive, so it reads
     * as 0 when not set.
     */
    @ko(ˏ = "polling_url")
    public String pollingUrl;
    @ko(ˏ = "wait")
    public long timeToWait;
}
