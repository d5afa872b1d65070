/*
 * Holds the single required list of image entries for DiscoveryMultiAttractionImagesDetailsData,
 * the type nested inside DiscoveryMultiAttractionImagesData, with value-based equals, hashCode and
 * toString. The nested Builder takes the list, and build() passes it to the concrete AutoValue_
 * subclass. Null is rejected in the setter, at build() if the list was never set, and in the
 * constructor. An empty list is accepted.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;

import java.util.List;

abstract class $AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData
    extends DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData {

  private final List<DiscoveryMultiImageData> multiAttractionImagesList;

  $AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData(
      List<DiscoveryMultiImageData> multiAttractionImagesList) {
    if (multiAttractionImagesList == null) {
      throw new NullPointerException("Null multiAttractionImagesList");
    }
    this.multiAttractionImagesList = multiAttractionImagesList;
  }

  @Override
  public List<DiscoveryMultiImageData> multiAttractionImagesList() {
    return multiAttractionImagesList;
  }

  @Override
  public String toString() {
    // The printed name is the inner type's simple name, without the outer
    // DiscoveryMultiAttractionImagesData prefix.
    return "DiscoveryMultiAttractionImagesDetailsData{"
        + "multiAttractionImagesList=" + multiAttractionImagesList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test accepts any implementation of the nested type, and the comparison uses
    // its accessor, so lists that are equal element by element make two instances equal.
    if (o instanceof DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData) {
      DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData that = (DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData) o;
      return (this.multiAttractionImagesList.equals(that.multiAttractionImagesList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is 1000003 XOR the list's hash. Under the List contract an empty list hashes to
    // 1, which gives 1000002.
    int h = 1;
    h *= 1000003;
    h ^= multiAttractionImagesList.hashCode();
    return h;
  }

  static class Builder extends DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData.Builder {
    private List<DiscoveryMultiImageData> multiAttractionImagesList;
    Builder() {
    }
    @Override
    public DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData.Builder multiAttractionImagesList(List<DiscoveryMultiImageData> multiAttractionImagesList) {
      if (multiAttractionImagesList == null) {
        throw new NullPointerException("Null multiAttractionImagesList");
      }
      this.multiAttractionImagesList = multiAttractionImagesList;
      return this;
    }
    @Override
    public DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData build() {
      // Only an unset list reaches this branch, because the setter already throws on null.
      String missing = "";
      if (multiAttractionImagesList == null) {
        missing += " multiAttractionImagesList";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData(
          this.multiAttractionImagesList);
    }
  }

}
