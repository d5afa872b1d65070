/*
 * Immutable page descriptor with four ints (size, totalElements, totalPages, number), built
 * through the nested Builder, which refuses to build until all four have been set. Equality and
 * hashing compare all four values. No check ties the values to each other, so totalPages is taken
 * as given rather than derived from totalElements and size.
 */
package com.dranotix.voltron.datamodel.common;

final class AutoValue_DiscoveryPaginationData extends DiscoveryPaginationData {

  private final int size;
  private final int totalElements;
  private final int totalPages;
  private final int number;

  private AutoValue_DiscoveryPaginationData(
      int size,
      int totalElements,
      int totalPages,
      int number) {
    this.size = size;
    this.totalElements = totalElements;
    this.totalPages = totalPages;
    this.number = number;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public int totalElements() {
    return totalElements;
  }

  @Override
  public int totalPages() {
    return totalPages;
  }

  @Override
  public int number() {
    return number;
  }

  @Override
  public String toString() {
    return "DiscoveryPaginationData{"
        + "size=" + size
        + ", totalElements=" + totalElements
        + ", totalPages=" + totalPages
        + ", number=" + number
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryPaginationData) {
      DiscoveryPaginationData that = (DiscoveryPaginationData) o;
      // Plain int comparisons through the other object's accessors; no null handling is needed
      // because every field is primitive.
      return (this.size == that.size())
          && (this.totalElements == that.totalElements())
          && (this.totalPages == that.totalPages())
          && (this.number == that.number());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Ints are XORed in directly; with all four set to 0 the hash is 1000003 raised to the fourth
    // power, wrapped to 32 bits.
    h ^= size;
    h *= 1000003;
    h ^= totalElements;
    h *= 1000003;
    h ^= totalPages;
    h *= 1000003;
    h ^= number;
    return h;
  }

  static final class Builder extends DiscoveryPaginationData.Builder {
    /**
     * Boxed so that null marks a value never passed to its setter, letting build tell an unset
     * value from 0.
     */
    private Integer size;
    private Integer totalElements;
    private Integer totalPages;
    private Integer number;
    Builder() {
    }
    @Override
    public DiscoveryPaginationData.Builder size(int size) {
      this.size = size;
      return this;
    }
    @Override
    public DiscoveryPaginationData.Builder totalElements(int totalElements) {
      this.totalElements = totalElements;
      return this;
    }
    @Override
    public DiscoveryPaginationData.Builder totalPages(int totalPages) {
      this.totalPages = totalPages;
      return this;
    }
    @Override
    public DiscoveryPaginationData.Builder number(int number) {
      this.number = number;
      return this;
    }
    @Override
    public DiscoveryPaginationData build() {
      // Each unset value appends its name in field order, so setting only size and totalPages
      // fails with "Missing required properties: totalElements number".
      String missing = "";
      if (this.size == null) {
        missing += " size";
      }
      if (this.totalElements == null) {
        missing += " totalElements";
      }
      if (this.totalPages == null) {
        missing += " totalPages";
      }
      if (this.number == null) {
        missing += " number";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed values are unboxed here, and the checks above guarantee none of them is null.
      return new AutoValue_DiscoveryPaginationData(
          this.size,
          this.totalElements,
          this.totalPages,
          this.number);
    }
  }
}
