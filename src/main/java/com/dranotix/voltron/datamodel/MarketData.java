package com.dranotix.voltron.datamodel;

import java.util.List;

/**
 * The places that a market lookup found, best match first.
 */
public abstract class MarketData {

  public static Builder builder() {
    return new AutoValue_MarketData.Builder();
  }

  public abstract List<Locations> locations();

  public abstract static class Builder {

    public abstract Builder locations(List<Locations> locations);

    public abstract MarketData build();
  }
}
