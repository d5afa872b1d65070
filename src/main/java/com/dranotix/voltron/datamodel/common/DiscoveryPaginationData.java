package com.dranotix.voltron.datamodel.common;

/**
 * A page of a result: its size, the totals and the number of this page (from 0).
 */
public abstract class DiscoveryPaginationData {

  public static Builder builder() {
    return new AutoValue_DiscoveryPaginationData.Builder();
  }

  public abstract int size();

  public abstract int totalElements();

  public abstract int totalPages();

  public abstract int number();

  public abstract static class Builder {

    public abstract Builder size(int size);

    public abstract Builder totalElements(int totalElements);

    public abstract Builder totalPages(int totalPages);

    public abstract Builder number(int number);

    public abstract DiscoveryPaginationData build();
  }
}
