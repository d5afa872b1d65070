package com.dranotix.voltron.datamodel;

/**
 * One place that a market lookup found: its name and description, its DMA and market, and its
 * coordinates as integer strings (degrees times 10000).
 */
public abstract class Locations {

  public static Builder builder() {
    return new AutoValue_Locations.Builder();
  }

  public abstract String description();

  public abstract String name();

  public abstract String dmaId();

  public abstract String marketId();

  public abstract String marketName();

  public abstract String latitude();

  public abstract String longitude();

  public abstract static class Builder {

    public abstract Builder description(String description);

    public abstract Builder name(String name);

    public abstract Builder dmaId(String dmaId);

    public abstract Builder marketId(String marketId);

    public abstract Builder marketName(String marketName);

    public abstract Builder latitude(String latitude);

    public abstract Builder longitude(String longitude);

    public abstract Locations build();
  }
}
