/*
 * Wraps one DataFavoriteRemove value in an immutable top-level object, set through its Builder and
 * read back through data().
 */
package com.dranotix.voltron.datamodel;

public abstract class GraphqlFavoriteRemove {

  public static Builder builder() {
    return new AutoValue_GraphqlFavoriteRemove.Builder();
  }

  public abstract DataFavoriteRemove data();

  public abstract static class Builder {

    public abstract Builder data(DataFavoriteRemove data);

    public abstract GraphqlFavoriteRemove build();
  }
}
