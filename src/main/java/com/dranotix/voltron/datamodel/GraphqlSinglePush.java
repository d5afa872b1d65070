/*
 * Wraps one DataSinglePush value in an immutable top-level object, set through its Builder and
 * read through data().
 */
package com.dranotix.voltron.datamodel;

public abstract class GraphqlSinglePush {

  public static Builder builder() {
    return new AutoValue_GraphqlSinglePush.Builder();
  }

  public abstract DataSinglePush data();

  public abstract static class Builder {

    public abstract Builder data(DataSinglePush data);

    public abstract GraphqlSinglePush build();
  }
}
