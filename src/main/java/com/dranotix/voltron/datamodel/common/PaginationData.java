package com.dranotix.voltron.datamodel.common;

/**
 * Where a page of a list stands: its first row, the rows it holds and the total.
 */
public abstract class PaginationData {

  public static Builder builder() {
    return new AutoValue_PaginationData.Builder();
  }

  public abstract int start();

  public abstract int rows();

  public abstract int total();

  public abstract static class Builder {

    public abstract Builder start(int start);

    public abstract Builder rows(int rows);

    public abstract Builder total(int total);

    public abstract PaginationData build();
  }
}
