/*
 * Immutable wrapper around one required DataSinglePush value, created only through the nested
 * Builder. toString gives "GraphqlSinglePush{data=...}", using data's own toString for the inner
 * part.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_GraphqlSinglePush extends GraphqlSinglePush {

  private final DataSinglePush data;

  private AutoValue_GraphqlSinglePush(
      DataSinglePush data) {
    this.data = data;
  }

  @Override
  public DataSinglePush data() {
    return data;
  }

  @Override
  public String toString() {
    return "GraphqlSinglePush{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GraphqlSinglePush) {
      GraphqlSinglePush that = (GraphqlSinglePush) o;
      return this.data.equals(that.data());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    // The hash is 1000003 xor the data hash, so two instances with equal data hash alike, as
    // equals requires.
    h ^= this.data.hashCode();
    return h;
  }

  static final class Builder extends GraphqlSinglePush.Builder {
    private DataSinglePush data;
    Builder() {
    }
    @Override
    public GraphqlSinglePush.Builder data(DataSinglePush data) {
      // Rejecting null here means the check in build fires only when this setter was never called
      // at all.
      if (data == null) {
        throw new NullPointerException("Null data");
      }
      this.data = data;
      return this;
    }
    @Override
    public GraphqlSinglePush build() {
      String missing = "";
      if (this.data == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GraphqlSinglePush(
          this.data);
    }
  }

}
