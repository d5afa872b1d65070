/*
 * Wraps one Data value in an immutable top-level object, set through its Builder and read back
 * through data().
 */
package com.dranotix.voltron.datamodel;

public abstract class Graphql {

  public static Builder builder() {
    return new AutoValue_Graphql.Builder();
  }

  public abstract Data data();

  public abstract static class Builder {

    public abstract Builder data(Data data);

    public abstract Graphql build();
  }
}
