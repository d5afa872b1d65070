/*
 * Wraps one DataUserFavorites value in an immutable top-level object, set through its Builder and
 * read through data().
 */
package com.dranotix.voltron.datamodel;

public abstract class GraphqlUserFavorites {

  public static Builder builder() {
    return new AutoValue_GraphqlUserFavorites.Builder();
  }

  public abstract DataUserFavorites data();

  public abstract static class Builder {

    public abstract Builder data(DataUserFavorites data);

    public abstract GraphqlUserFavorites build();
  }
}
