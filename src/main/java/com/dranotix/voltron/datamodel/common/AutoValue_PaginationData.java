/*
 * Holds a page's start, rows and total as an immutable value with value-based equals, hashCode and
 * toString, all over the same three ints. Instances come from the nested Builder, which does no
 * checking: unset fields stay 0, and negative or inconsistent numbers are accepted as given.
 */
package com.dranotix.voltron.datamodel.common;

final class AutoValue_PaginationData extends PaginationData {

  private final int start;
  private final int rows;
  private final int total;

  private AutoValue_PaginationData(
      int start,
      int rows,
      int total) {
    this.start = start;
    this.rows = rows;
    this.total = total;
  }

  @Override
  public int start() {
    return start;
  }

  @Override
  public int rows() {
    return rows;
  }

  @Override
  public int total() {
    return total;
  }

  @Override
  public String toString() {
    return "PaginationData{"
        + "start=" + start
        + ", rows=" + rows
        + ", total=" + total
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaginationData) {
      PaginationData that = (PaginationData) o;
      // All three ints must match, and the other object may be any PaginationData subclass, read
      // through its accessors.
      return (this.start == that.start())
          && (this.rows == that.rows())
          && (this.total == that.total());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by the constant 1000003 before mixing in each field, so the same numbers in other
    // positions, such as start 10 with rows 0 against start 0 with rows 10, usually hash
    // differently.
    int h = 1;
    h *= 1000003;
    h ^= start;
    h *= 1000003;
    h ^= rows;
    h *= 1000003;
    h ^= total;
    return h;
  }

  static final class Builder extends PaginationData.Builder {
    private int start;
    private int rows;
    private int total;

    Builder() {
    }

    @Override
    public PaginationData.Builder start(int start) {
      this.start = start;
      return this;
    }

    @Override
    public PaginationData.Builder rows(int rows) {
      this.rows = rows;
      return this;
    }

    @Override
    public PaginationData.Builder total(int total) {
      this.total = total;
      return this;
    }

    @Override
    public PaginationData build() {
      return new AutoValue_PaginationData(
          this.start,
          this.rows,
          this.total);
    }
  }
}
