/*
 * Holds a promoter's id, name and description as strings, read through accessors and set through
 * the chaining Builder that builder() returns.
 */
package com.dranotix.voltron.datamodel.event;

/**
 * The promoter of an event.
 */
public abstract class PromoterData {

  public static Builder builder() {
    return new AutoValue_PromoterData.Builder();
  }

  public abstract String id();

  public abstract String name();

  public abstract String description();

  public abstract static class Builder {

    public abstract Builder id(String id);

    public abstract Builder name(String name);

    public abstract Builder description(String description);

    public abstract PromoterData build();
  }
}
