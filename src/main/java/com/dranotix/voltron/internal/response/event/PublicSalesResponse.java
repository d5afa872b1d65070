package com.dranotix.voltron.internal.response.event;

/**
 * A sale window (public on-sale, presale or visibility range) as the discovery service sends it.
 */
public class PublicSalesResponse {
    public String name;
    public String startDateTime;
    public String endDateTime;
    public Boolean startTBD;
    public Boolean startTBA;
}
