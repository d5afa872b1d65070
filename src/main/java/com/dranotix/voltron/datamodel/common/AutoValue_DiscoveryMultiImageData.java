/*
 * Immutable grouping of an id, an optional block of legacy ids and a list of DiscoveryImageData,
 * created through the nested Builder. Equality and hashing cover all three fields null-safely, and
 * the images list takes part through List.equals and List.hashCode, so element order matters.
 */
package com.dranotix.voltron.datamodel.common;

import java.util.List;

final class AutoValue_DiscoveryMultiImageData extends DiscoveryMultiImageData {

  private final String id;
  private final DiscoveryMultiImageData.TmLegacyData legacyData;
  /**
   * The list handed to the builder is stored as is, so later changes to that list show through
   * images().
   */
  private final List<DiscoveryImageData> images;

  private AutoValue_DiscoveryMultiImageData(
      String id,
      DiscoveryMultiImageData.TmLegacyData legacyData,
      List<DiscoveryImageData> images) {
    this.id = id;
    this.legacyData = legacyData;
    this.images = images;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public DiscoveryMultiImageData.TmLegacyData legacyData() {
    return legacyData;
  }

  @Override
  public List<DiscoveryImageData> images() {
    return images;
  }

  @Override
  public String toString() {
    return "DiscoveryMultiImageData{"
        + "id=" + id
        + ", legacyData=" + legacyData
        + ", images=" + images
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryMultiImageData) {
      DiscoveryMultiImageData that = (DiscoveryMultiImageData) o;
      // Compares through the other object's accessors, so any DiscoveryMultiImageData
      // implementation holding the same values is equal.
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.legacyData == null ? that.legacyData() == null : this.legacyData.equals(that.legacyData()))
          && (this.images == null ? that.images() == null : this.images.equals(that.images()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (legacyData == null) ? 0 : legacyData.hashCode();
    h *= 1000003;
    // A null list and an empty list hash differently: null adds 0 while an empty list's hashCode
    // is 1.
    h ^= (images == null) ? 0 : images.hashCode();
    return h;
  }

  static final class Builder extends DiscoveryMultiImageData.Builder {
    private String id;
    private DiscoveryMultiImageData.TmLegacyData legacyData;
    private List<DiscoveryImageData> images;
    Builder() {
    }
    @Override
    public DiscoveryMultiImageData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public DiscoveryMultiImageData.Builder legacyData(DiscoveryMultiImageData.TmLegacyData legacyData) {
      this.legacyData = legacyData;
      return this;
    }
    @Override
    public DiscoveryMultiImageData.Builder images(List<DiscoveryImageData> images) {
      this.images = images;
      return this;
    }
    @Override
    public DiscoveryMultiImageData build() {
      // No property is required, so any of the three left unset reaches the constructor as null.
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryMultiImageData(
          this.id,
          this.legacyData,
          this.images);
    }
  }
}
