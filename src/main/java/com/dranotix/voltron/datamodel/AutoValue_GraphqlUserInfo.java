/*
 * Immutable wrapper around one required DataUserInfo value, made only through the nested Builder.
 * The Builder refuses null in the setter and refuses to build until data is set.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_GraphqlUserInfo extends GraphqlUserInfo {

  private final DataUserInfo data;

  private AutoValue_GraphqlUserInfo(
      DataUserInfo data) {
    this.data = data;
  }

  @Override
  public DataUserInfo data() {
    return data;
  }

  @Override
  public String toString() {
    return "GraphqlUserInfo{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GraphqlUserInfo) {
      GraphqlUserInfo that = (GraphqlUserInfo) o;
      // Equality and the hash both depend only on data, so two wrappers around equal DataUserInfo
      // values are interchangeable as map keys.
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

  static final class Builder extends GraphqlUserInfo.Builder {
    private DataUserInfo data;
    Builder() {
    }
    @Override
    public GraphqlUserInfo.Builder data(DataUserInfo data) {
      // A null here throws at once, so the caller sees the failure at the setter rather than later
      // at build.
      if (data == null) {
        throw new NullPointerException("Null data");
      }
      this.data = data;
      return this;
    }
    @Override
    public GraphqlUserInfo build() {
      String missing = "";
      if (this.data == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GraphqlUserInfo(
          this.data);
    }
  }

}
