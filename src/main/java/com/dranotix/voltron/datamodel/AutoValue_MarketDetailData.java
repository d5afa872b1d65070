/*
 * Immutable market record pairing a numeric id with a name, built through a nested builder;
 * equality compares the id by value and the name null-safely.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_MarketDetailData extends MarketDetailData {

  private final long id;
  private final String name;

  private AutoValue_MarketDetailData(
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
    return "MarketDetailData{"
        + "id=" + id
        + ", name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MarketDetailData) {
      MarketDetailData that = (MarketDetailData) o;
      return (this.id == that.id())
          && (this.name == null ? that.name() == null : this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into an int by XOR-ing its high and low halves, e.g. id 4294967296 gives
    // (1 ^ 4294967296) cast to int, which is 1.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    return h;
  }

  static final class Builder extends MarketDetailData.Builder {
    /**
     * A primitive that starts at 0, so build cannot tell an unset id from an explicit 0, and
     * neither field is required.
     */
    private long id;
    private String name;

    Builder() {
    }

    @Override
    public MarketDetailData.Builder id(long id) {
      this.id = id;
      return this;
    }

    @Override
    public MarketDetailData.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public MarketDetailData build() {
      return new AutoValue_MarketDetailData(
          this.id,
          this.name);
    }
  }
}
