/*
 * Holds one price range as type and currency strings and boxed min and max amounts, so either
 * bound may be null; values are set through the chaining Builder from builder().
 */
package com.dranotix.voltron.datamodel.event;

/**
 * A price range of an event (e.g. "standard", USD, 25.0 to 95.0).
 */
public abstract class PriceRangeData {

  public static Builder builder() {
    return new AutoValue_PriceRangeData.Builder();
  }

  public abstract String type();

  public abstract String currency();

  public abstract Double min();

  public abstract Double max();

  public abstract static class Builder {

    public abstract Builder type(String type);

    public abstract Builder currency(String currency);

    public abstract Builder min(Double min);

    public abstract Builder max(Double max);

    public abstract PriceRangeData build();
  }
}
