package com.dranotix.voltron.internal.response.common;

/**
 * A market response.
 */
public class MarketResponse {
    public long id;
    public String name;
}
