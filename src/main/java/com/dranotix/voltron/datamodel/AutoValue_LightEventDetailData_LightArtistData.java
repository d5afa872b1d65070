/*
 * Immutable artist entry nested in the light event record: a name, a URL, a numeric id and a list
 * of nested LightImageData images. The private constructor is used only by the nested Builder's
 * build(). equals, hashCode and toString are computed from the four fields in declaration order.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.CategoryData;
import com.dranotix.voltron.datamodel.common.EventDateData;
import com.dranotix.voltron.datamodel.common.VenueData;

final class AutoValue_LightEventDetailData_LightArtistData extends LightEventDetailData.LightArtistData {

  private final String name;
  private final String url;
  /**
   * id is a long here, not a String as in the event records, so it defaults to 0 and is compared
   * with ==.
   */
  private final long id;
  private final List<LightEventDetailData.LightArtistData.LightImageData> images;

  private AutoValue_LightEventDetailData_LightArtistData(
      String name,
      String url,
      long id,
      List<LightEventDetailData.LightArtistData.LightImageData> images) {
    this.name = name;
    this.url = url;
    this.id = id;
    this.images = images;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public List<LightEventDetailData.LightArtistData.LightImageData> images() {
    return images;
  }

  @Override
  public String toString() {
    return "LightArtistData{"
        + "name=" + name
        + ", url=" + url
        + ", id=" + id
        + ", images=" + images
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any LightArtistData by value through its accessors; name, url and images match when
    // both are null or both are equal, and id is compared with ==.
    if (o instanceof LightEventDetailData.LightArtistData) {
      LightEventDetailData.LightArtistData that = (LightEventDetailData.LightArtistData) o;
      return (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.url == null ? that.url() == null : this.url.equals(that.url()))
          && (this.id == that.id())
          && (this.images == null ? that.images() == null : this.images.equals(that.images()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : url.hashCode();
    h *= 1000003;
    // XORs the high and low 32 bits of id before narrowing, so ids differing only in their upper
    // bits still hash differently; for example, id 4294967296 contributes 1.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (images == null) ? 0 : images.hashCode();
    return h;
  }

  /**
   * Setters overwrite their field and return this builder; build() passes the current values,
   * leaving unset references null and id at 0.
   */
  static final class Builder extends LightEventDetailData.LightArtistData.Builder {
    private String name;
    private String url;
    private long id;
    private List<LightEventDetailData.LightArtistData.LightImageData> images;

    Builder() {
    }

    @Override
    public LightEventDetailData.LightArtistData.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public LightEventDetailData.LightArtistData.Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public LightEventDetailData.LightArtistData.Builder id(long id) {
      this.id = id;
      return this;
    }

    @Override
    public LightEventDetailData.LightArtistData.Builder images(List<LightEventDetailData.LightArtistData.LightImageData> images) {
      this.images = images;
      return this;
    }

    @Override
    public LightEventDetailData.LightArtistData build() {
      return new AutoValue_LightEventDetailData_LightArtistData(
          this.name,
          this.url,
          this.id,
          this.images);
    }
  }
}
