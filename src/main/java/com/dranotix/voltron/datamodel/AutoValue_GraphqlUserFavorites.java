/*
 * Immutable wrapper around one required DataUserFavorites value. The nested Builder checks for
 * null in the setter and for an unset value in build, and because the constructor is private,
 * build is the only way an instance is made.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_GraphqlUserFavorites extends GraphqlUserFavorites {

  private final DataUserFavorites data;

  private AutoValue_GraphqlUserFavorites(
      DataUserFavorites data) {
    this.data = data;
  }

  @Override
  public DataUserFavorites data() {
    return data;
  }

  @Override
  public String toString() {
    return "GraphqlUserFavorites{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GraphqlUserFavorites) {
      GraphqlUserFavorites that = (GraphqlUserFavorites) o;
      // Compares against any GraphqlUserFavorites through its data() accessor rather than its
      // field.
      return this.data.equals(that.data());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    h ^= this.data.hashCode();
    return h;
  }

  static final class Builder extends GraphqlUserFavorites.Builder {
    private DataUserFavorites data;
    Builder() {
    }
    @Override
    public GraphqlUserFavorites.Builder data(DataUserFavorites data) {
      if (data == null) {
        throw new NullPointerException("Null data");
      }
      this.data = data;
      return this;
    }
    @Override
    public GraphqlUserFavorites build() {
      // build may be called more than once; each call returns a new instance holding the same data
      // reference.
      String missing = "";
      if (this.data == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GraphqlUserFavorites(
          this.data);
    }
  }

}
