/*
 * Wraps one required details object holding multi-attraction image data together with a required
 * pagination value, giving value-based equals, hashCode and toString. The nested Builder collects
 * both values, and build() passes them to the concrete
 * AutoValue_DiscoveryMultiAttractionImagesData. Each value is checked for null in its builder
 * setter, as a missing property in build(), and in the constructor, so a built instance never
 * holds null.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

abstract class $AutoValue_DiscoveryMultiAttractionImagesData extends DiscoveryMultiAttractionImagesData {

  private final DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails;
  private final DiscoveryPaginationData pagination;

  $AutoValue_DiscoveryMultiAttractionImagesData(
      DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails,
      DiscoveryPaginationData pagination) {
    if (multiAttractionImagesDetails == null) {
      throw new NullPointerException("Null multiAttractionImagesDetails");
    }
    this.multiAttractionImagesDetails = multiAttractionImagesDetails;
    // Pagination is mandatory here. A null value throws NullPointerException naming the field.
    if (pagination == null) {
      throw new NullPointerException("Null pagination");
    }
    this.pagination = pagination;
  }

  @Override
  public DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails() {
    return multiAttractionImagesDetails;
  }

  @Override
  public DiscoveryPaginationData pagination() {
    return pagination;
  }

  @Override
  public String toString() {
    return "DiscoveryMultiAttractionImagesData{"
        + "multiAttractionImagesDetails=" + multiAttractionImagesDetails + ", "
        + "pagination=" + pagination
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryMultiAttractionImagesData) {
      DiscoveryMultiAttractionImagesData that = (DiscoveryMultiAttractionImagesData) o;
      // Both fields are compared directly, because the constructor ensures neither is null.
      return (this.multiAttractionImagesDetails.equals(that.multiAttractionImagesDetails()))
           && (this.pagination.equals(that.pagination()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is (1000003 * (1000003 ^ details hash)) ^ pagination hash; the product wraps on
    // int overflow.
    int h = 1;
    h *= 1000003;
    h ^= multiAttractionImagesDetails.hashCode();
    h *= 1000003;
    h ^= pagination.hashCode();
    return h;
  }

  static class Builder extends DiscoveryMultiAttractionImagesData.Builder {
    private DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails;
    private DiscoveryPaginationData pagination;
    Builder() {
    }
    /**
     * The setter rejects null at once with NullPointerException, so build() reports only
     * properties that were never set.
     */
    @Override
    public DiscoveryMultiAttractionImagesData.Builder multiAttractionImagesDetails(DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails) {
      if (multiAttractionImagesDetails == null) {
        throw new NullPointerException("Null multiAttractionImagesDetails");
      }
      this.multiAttractionImagesDetails = multiAttractionImagesDetails;
      return this;
    }
    @Override
    public DiscoveryMultiAttractionImagesData.Builder pagination(DiscoveryPaginationData pagination) {
      if (pagination == null) {
        throw new NullPointerException("Null pagination");
      }
      this.pagination = pagination;
      return this;
    }
    @Override
    public DiscoveryMultiAttractionImagesData build() {
      // With neither value set, the message is "Missing required properties:
      // multiAttractionImagesDetails pagination". With only one set, only the other is named.
      String missing = "";
      if (multiAttractionImagesDetails == null) {
        missing += " multiAttractionImagesDetails";
      }
      if (pagination == null) {
        missing += " pagination";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryMultiAttractionImagesData(
          this.multiAttractionImagesDetails,
          this.pagination);
    }
  }

}
