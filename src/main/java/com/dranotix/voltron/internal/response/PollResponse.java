/*
 * Base for replies that may still be pending: polling_url and wait give a URL to poll and a wait
 * value.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

/**
 * Base "async" response object
 */

public class PollResponse {
    @SerializedName("polling_url")
    public String pollingUrl;
    @SerializedName("wait")
    public long timeToWait;
}
