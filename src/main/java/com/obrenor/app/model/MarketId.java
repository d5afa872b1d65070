/*
 * A mutable, serializable holder of a market's id and name. The no-argument constructor leaves
 * both fields null for setters to fill.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The id and name of a market, as found from a location.
 */
public class MarketId implements Serializable {

    private String id;
    private String marketName;

    public MarketId() {
    }

    public MarketId(String id, String marketName) {
        this.id = id;
        this.marketName = marketName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    @Override
    public String toString() {
        // For example, new MarketId("12", "Metro") prints "marketId{12,Metro}"; a null part prints
        // as "null".
        return "marketId{" + id + "," + marketName + "}";
    }
}
