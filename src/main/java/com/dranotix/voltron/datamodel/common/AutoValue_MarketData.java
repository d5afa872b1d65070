/*
 * Holds a market's id and name as an immutable value with equality, hashing and a text form over
 * both fields. The constructor is private, so instances come from the nested Builder, which leaves
 * id at 0 and name null when their setters are not called.
 */
package com.dranotix.voltron.datamodel.common;

final class AutoValue_MarketData extends MarketData {

  private final long id;
  private final String name;

  private AutoValue_MarketData(
      long id,
      String name) {
    this.id = id;
    this.name = name;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "MarketData{"
        + "id=" + id
        + ", name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MarketData) {
      MarketData that = (MarketData) o;
      // Reads the other side through its accessors, so any MarketData subclass with the same id
      // and name is equal; a null name matches only a null name.
      return (this.id == that.id())
          && (this.name == null ? that.name() == null : this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into 32 bits by xoring its halves: for id 4294967301 (2^32+5) that is 1
    // ^ 4294967301 = 4294967300, which casts to 4.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    return h;
  }

  static final class Builder extends MarketData.Builder {
    private long id;
    private String name;

    Builder() {
    }

    @Override
    public MarketData.Builder id(long id) {
      this.id = id;
      return this;
    }

    @Override
    public MarketData.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public MarketData build() {
      return new AutoValue_MarketData(
          this.id,
          this.name);
    }
  }
}
