package com.dranotix.voltron.internal.response;

/**
 * Response model for a market
 */
public class MarketDetailsResponse {
    public static class Market {
        public long id;
        public String name;
    }

    public Market market;
}
