/*
 * Holds a multi-event image details value and its pagination as one immutable pair that compares
 * by content. Both parts are required: the constructor and each builder setter throw
 * NullPointerException on null, while build() reports every property left unset in one
 * IllegalStateException. toString, equals and hashCode each read both fields, so two instances
 * with equal parts act as the same key in a hash map or set.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

abstract class $AutoValue_DiscoveryMultiEventImagesData extends DiscoveryMultiEventImagesData {

  private final DiscoveryMultiEventImageDetailsData multiEventImageDetails;
  private final DiscoveryPaginationData pagination;

  $AutoValue_DiscoveryMultiEventImagesData(
      DiscoveryMultiEventImageDetailsData multiEventImageDetails,
      DiscoveryPaginationData pagination) {
    // Checking here as well as in the builder gives any caller of this constructor the non-null
    // fields that equals and hashCode dereference without checks.
    if (multiEventImageDetails == null) {
      throw new NullPointerException("Null multiEventImageDetails");
    }
    this.multiEventImageDetails = multiEventImageDetails;
    if (pagination == null) {
      throw new NullPointerException("Null pagination");
    }
    this.pagination = pagination;
  }

  @Override
  public DiscoveryMultiEventImageDetailsData multiEventImageDetails() {
    return multiEventImageDetails;
  }

  @Override
  public DiscoveryPaginationData pagination() {
    return pagination;
  }

  @Override
  public String toString() {
    return "DiscoveryMultiEventImagesData{"
        + "multiEventImageDetails=" + multiEventImageDetails + ", "
        + "pagination=" + pagination
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DiscoveryMultiEventImagesData, not only this class, and reads the other side
    // through its accessors, so an instance built another way still compares by content.
    if (o instanceof DiscoveryMultiEventImagesData) {
      DiscoveryMultiEventImagesData that = (DiscoveryMultiEventImagesData) o;
      return (this.multiEventImageDetails.equals(that.multiEventImageDetails()))
           && (this.pagination.equals(that.pagination()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003, with int overflow wrapping, then XORs in one field's hash;
    // the result depends on field order, details first, then pagination.
    int h = 1;
    h *= 1000003;
    h ^= multiEventImageDetails.hashCode();
    h *= 1000003;
    h ^= pagination.hashCode();
    return h;
  }

  /**
   * Holds values until build() and checks nothing across setters, so calling a setter again simply
   * replaces the earlier value.
   */
  static class Builder extends DiscoveryMultiEventImagesData.Builder {
    private DiscoveryMultiEventImageDetailsData multiEventImageDetails;
    private DiscoveryPaginationData pagination;
    Builder() {
    }
    @Override
    public DiscoveryMultiEventImagesData.Builder multiEventImageDetails(DiscoveryMultiEventImageDetailsData multiEventImageDetails) {
      if (multiEventImageDetails == null) {
        throw new NullPointerException("Null multiEventImageDetails");
      }
      this.multiEventImageDetails = multiEventImageDetails;
      return this;
    }
    @Override
    public DiscoveryMultiEventImagesData.Builder pagination(DiscoveryPaginationData pagination) {
      if (pagination == null) {
        throw new NullPointerException("Null pagination");
      }
      this.pagination = pagination;
      return this;
    }
    @Override
    public DiscoveryMultiEventImagesData build() {
      // Unlike the setters, build() names every unset property, e.g. "Missing required properties:
      // multiEventImageDetails pagination".
      String missing = "";
      if (multiEventImageDetails == null) {
        missing += " multiEventImageDetails";
      }
      if (pagination == null) {
        missing += " pagination";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryMultiEventImagesData(
          this.multiEventImageDetails,
          this.pagination);
    }
  }

}
