/*
 * Declares an event category as an id and a name, created through builder() and a chainable
 * abstract Builder that ends in build().
 */
package com.dranotix.voltron.datamodel.common;

/**
 * A category of events: its id and name.
 */
public abstract class CategoryData {

  public static Builder builder() {
    return new AutoValue_CategoryData.Builder();
  }

  public abstract long id();

  public abstract String name();

  public abstract static class Builder {

    public abstract Builder id(long id);

    public abstract Builder name(String name);

    public abstract CategoryData build();
  }
}
