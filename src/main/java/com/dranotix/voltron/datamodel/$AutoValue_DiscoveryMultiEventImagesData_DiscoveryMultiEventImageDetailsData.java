/*
 * Wraps the list of multi-event images as a single required value that compares by content. The
 * constructor and the builder setter reject a null list with NullPointerException, and build()
 * throws IllegalStateException naming the property if it was never set. An empty list passes every
 * check.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;

import java.util.List;

abstract class $AutoValue_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData
    extends DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData {

  private final List<DiscoveryMultiImageData> multiEventImagesList;

  $AutoValue_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData(
      List<DiscoveryMultiImageData> multiEventImagesList) {
    if (multiEventImagesList == null) {
      throw new NullPointerException("Null multiEventImagesList");
    }
    // The constructor keeps the reference it is given, so later changes to that list show through
    // multiEventImagesList() and change equals and hashCode.
    this.multiEventImagesList = multiEventImagesList;
  }

  @Override
  public List<DiscoveryMultiImageData> multiEventImagesList() {
    return multiEventImagesList;
  }

  @Override
  public String toString() {
    return "DiscoveryMultiEventImageDetailsData{"
        + "multiEventImagesList=" + multiEventImagesList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData) {
      DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData that = (DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData) o;
      return (this.multiEventImagesList.equals(that.multiEventImagesList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the result is 1000003 XOR the list's hash; an empty list hashes to 1 under
    // the List contract, giving 1000002.
    int h = 1;
    h *= 1000003;
    h ^= multiEventImagesList.hashCode();
    return h;
  }

  static class Builder extends DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData.Builder {
    private List<DiscoveryMultiImageData> multiEventImagesList;
    Builder() {
    }
    @Override
    public DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData.Builder multiEventImagesList(List<DiscoveryMultiImageData> multiEventImagesList) {
      if (multiEventImagesList == null) {
        throw new NullPointerException("Null multiEventImagesList");
      }
      this.multiEventImagesList = multiEventImagesList;
      return this;
    }
    @Override
    public DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData build() {
      // With one property, missing is either empty or " multiEventImagesList", giving the message
      // "Missing required properties: multiEventImagesList".
      String missing = "";
      if (multiEventImagesList == null) {
        missing += " multiEventImagesList";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData(
          this.multiEventImagesList);
    }
  }

}
