package com.dranotix.voltron.datamodel.common;

/**
 * A market (a city area that events are grouped by): its id and name.
 */
public abstract class MarketData {

  public static Builder builder() {
    return new AutoValue_MarketData.Builder();
  }

  public abstract long id();

  public abstract String name();

  public abstract static class Builder {

    public abstract Builder id(long id);

    public abstract Builder name(String name);

    public abstract MarketData build();
  }
}
