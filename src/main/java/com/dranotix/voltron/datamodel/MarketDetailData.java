/*
 * Holds a market as an immutable id and name pair; the id is a primitive long, so it always
 * carries a number.
 */
package com.dranotix.voltron.datamodel;

/**
 * A market: its id and name.
 */
public abstract class MarketDetailData {

  public static Builder builder() {
    return new AutoValue_MarketDetailData.Builder();
  }

  public abstract long id();

  public abstract String name();

  public abstract static class Builder {

    public abstract Builder id(long id);

    public abstract Builder name(String name);

    public abstract MarketDetailData build();
  }
}
