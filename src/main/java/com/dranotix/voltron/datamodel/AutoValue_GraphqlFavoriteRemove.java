/*
 * Immutable wrapper around a single required DataFavoriteRemove value. The Builder throws
 * NullPointerException when data is set to null, and IllegalStateException when build runs before
 * data is set, so a built instance never holds null.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_GraphqlFavoriteRemove extends GraphqlFavoriteRemove {

  private final DataFavoriteRemove data;

  private AutoValue_GraphqlFavoriteRemove(
      DataFavoriteRemove data) {
    this.data = data;
  }

  @Override
  public DataFavoriteRemove data() {
    return data;
  }

  @Override
  public String toString() {
    return "GraphqlFavoriteRemove{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GraphqlFavoriteRemove) {
      GraphqlFavoriteRemove that = (GraphqlFavoriteRemove) o;
      // Calls data.equals directly because data is never null here. The comparison accepts any
      // GraphqlFavoriteRemove, not only this class, and reads the other side through data().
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

  static final class Builder extends GraphqlFavoriteRemove.Builder {
    private DataFavoriteRemove data;
    Builder() {
    }
    @Override
    public GraphqlFavoriteRemove.Builder data(DataFavoriteRemove data) {
      if (data == null) {
        throw new NullPointerException("Null data");
      }
      this.data = data;
      return this;
    }
    @Override
    public GraphqlFavoriteRemove build() {
      // If data was never set, build throws with the message "Missing required properties: data".
      String missing = "";
      if (this.data == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GraphqlFavoriteRemove(
          this.data);
    }
  }

}
