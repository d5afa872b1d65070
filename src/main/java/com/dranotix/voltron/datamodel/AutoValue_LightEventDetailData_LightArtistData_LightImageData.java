/*
 * Immutable value holding a single link string, with a mutable builder that collects the link and
 * hands it to the private constructor on build. Equality and hashing depend only on the link, and
 * a null link is allowed at every step.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.CategoryData;
import com.dranotix.voltron.datamodel.common.EventDateData;
import com.dranotix.voltron.datamodel.common.VenueData;

final class AutoValue_LightEventDetailData_LightArtistData_LightImageData extends LightEventDetailData.LightArtistData.LightImageData {

  private final String link;

  private AutoValue_LightEventDetailData_LightArtistData_LightImageData(
      String link) {
    this.link = link;
  }

  @Override
  public String link() {
    return link;
  }

  @Override
  public String toString() {
    return "LightImageData{"
        + "link=" + link
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any LightImageData, not only this class, by reading the other side through its
    // accessor; two null links count as equal.
    if (o instanceof LightEventDetailData.LightArtistData.LightImageData) {
      LightEventDetailData.LightArtistData.LightImageData that = (LightEventDetailData.LightArtistData.LightImageData) o;
      return (this.link == null ? that.link() == null : this.link.equals(that.link()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With link "a" (hash 97), h becomes 1000003 ^ 97 = 999970; a null link leaves h at 1000003.
    h ^= (link == null) ? 0 : link.hashCode();
    return h;
  }

  static final class Builder extends LightEventDetailData.LightArtistData.LightImageData.Builder {
    private String link;

    Builder() {
    }

    @Override
    public LightEventDetailData.LightArtistData.LightImageData.Builder link(String link) {
      this.link = link;
      return this;
    }

    @Override
    public LightEventDetailData.LightArtistData.LightImageData build() {
      // No field is required, so build never fails, and each call returns a new instance from the
      // builder's current value.
      return new AutoValue_LightEventDetailData_LightArtistData_LightImageData(
          this.link);
    }
  }
}
