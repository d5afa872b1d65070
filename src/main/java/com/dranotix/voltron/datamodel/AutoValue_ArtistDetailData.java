/*
 * Final immutable implementation of ArtistDetailData that holds ten fields; it is built only
 * through its nested Builder because the constructor is private. build copies the builder's
 * current values into a new instance: primitives are copied, while the two lists are stored as the
 * same references the builder was given. toString, equals and hashCode each walk the fields in
 * declaration order. equals accepts any ArtistDetailData and reads the other side through its
 * accessors.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.CategoryData;
import com.dranotix.voltron.datamodel.common.ImageData;

final class AutoValue_ArtistDetailData extends ArtistDetailData {

  private final long id;
  private final String name;
  private final float rating;
  private final long reviewCount;
  private final boolean hasBio;
  private final boolean canFavorite;
  private final boolean canReview;
  private final boolean singlePerformerOrBand;
  /**
   * Held by reference with no copy, so changing the list passed to the builder after build changes
   * what categories() returns and alters the equals and hashCode results.
   */
  private final List<CategoryData> categories;
  private final List<ImageData> images;

  private AutoValue_ArtistDetailData(
      long id,
      String name,
      float rating,
      long reviewCount,
      boolean hasBio,
      boolean canFavorite,
      boolean canReview,
      boolean singlePerformerOrBand,
      List<CategoryData> categories,
      List<ImageData> images) {
    this.id = id;
    this.name = name;
    this.rating = rating;
    this.reviewCount = reviewCount;
    this.hasBio = hasBio;
    this.canFavorite = canFavorite;
    this.canReview = canReview;
    this.singlePerformerOrBand = singlePerformerOrBand;
    this.categories = categories;
    this.images = images;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public float rating() {
    return rating;
  }

  @Override
  public long reviewCount() {
    return reviewCount;
  }

  @Override
  public boolean hasBio() {
    return hasBio;
  }

  @Override
  public boolean canFavorite() {
    return canFavorite;
  }

  @Override
  public boolean canReview() {
    return canReview;
  }

  @Override
  public boolean singlePerformerOrBand() {
    return singlePerformerOrBand;
  }

  @Override
  public List<CategoryData> categories() {
    return categories;
  }

  @Override
  public List<ImageData> images() {
    return images;
  }

  @Override
  public String toString() {
    return "ArtistDetailData{"
        + "id=" + id
        + ", name=" + name
        + ", rating=" + rating
        + ", reviewCount=" + reviewCount
        + ", hasBio=" + hasBio
        + ", canFavorite=" + canFavorite
        + ", canReview=" + canReview
        + ", singlePerformerOrBand=" + singlePerformerOrBand
        + ", categories=" + categories
        + ", images=" + images
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArtistDetailData) {
      ArtistDetailData that = (ArtistDetailData) o;
      // Primitives compare with ==, except rating, whose float bit patterns are compared. As a
      // result, two NaN ratings are equal while 0.0f and -0.0f differ, which matches hashCode. The
      // lists compare element by element in order, so the same categories in a different order are
      // unequal.
      return (this.id == that.id())
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (Float.floatToIntBits(this.rating) == Float.floatToIntBits(that.rating()))
          && (this.reviewCount == that.reviewCount())
          && (this.hasBio == that.hasBio())
          && (this.canFavorite == that.canFavorite())
          && (this.canReview == that.canReview())
          && (this.singlePerformerOrBand == that.singlePerformerOrBand())
          && (this.categories == null ? that.categories() == null : this.categories.equals(that.categories()))
          && (this.images == null ? that.images() == null : this.images.equals(that.images()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and then XORs in one field's hash, so
    // field order matters; int overflow wraps without error.
    int h = 1;
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(rating);
    h *= 1000003;
    // Longs fold their high and low 32 bits together: reviewCount 7 contributes 7, while
    // 4294967303 (2^32 + 7) contributes 1 ^ 7 = 6.
    h ^= (int) ((reviewCount >>> 32) ^ reviewCount);
    h *= 1000003;
    // Booleans map to 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= hasBio ? 1231 : 1237;
    h *= 1000003;
    h ^= canFavorite ? 1231 : 1237;
    h *= 1000003;
    h ^= canReview ? 1231 : 1237;
    h *= 1000003;
    h ^= singlePerformerOrBand ? 1231 : 1237;
    h *= 1000003;
    h ^= (categories == null) ? 0 : categories.hashCode();
    h *= 1000003;
    h ^= (images == null) ? 0 : images.hashCode();
    return h;
  }

  /**
   * Fields start at 0, false or null and keep their last values after build, so one builder can
   * produce several instances that differ only in the fields changed between calls.
   */
  static final class Builder extends ArtistDetailData.Builder {
    private long id;
    private String name;
    private float rating;
    private long reviewCount;
    private boolean hasBio;
    private boolean canFavorite;
    private boolean canReview;
    private boolean singlePerformerOrBand;
    private List<CategoryData> categories;
    private List<ImageData> images;

    Builder() {
    }

    @Override
    public ArtistDetailData.Builder id(long id) {
      this.id = id;
      return this;
    }

    @Override
    public ArtistDetailData.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public ArtistDetailData.Builder rating(float rating) {
      this.rating = rating;
      return this;
    }

    @Override
    public ArtistDetailData.Builder reviewCount(long reviewCount) {
      this.reviewCount = reviewCount;
      return this;
    }

    @Override
    public ArtistDetailData.Builder hasBio(boolean hasBio) {
      this.hasBio = hasBio;
      return this;
    }

    @Override
    public ArtistDetailData.Builder canFavorite(boolean canFavorite) {
      this.canFavorite = canFavorite;
      return this;
    }

    @Override
    public ArtistDetailData.Builder canReview(boolean canReview) {
      this.canReview = canReview;
      return this;
    }

    @Override
    public ArtistDetailData.Builder singlePerformerOrBand(boolean singlePerformerOrBand) {
      this.singlePerformerOrBand = singlePerformerOrBand;
      return this;
    }

    @Override
    public ArtistDetailData.Builder categories(List<CategoryData> categories) {
      this.categories = categories;
      return this;
    }

    @Override
    public ArtistDetailData.Builder images(List<ImageData> images) {
      this.images = images;
      return this;
    }

    /**
     * No required-field check is made, so building without setting name yields a null name rather
     * than an error.
     */
    @Override
    public ArtistDetailData build() {
      // Arguments follow the constructor's parameter order. hasBio, canFavorite, canReview and
      // singlePerformerOrBand are all booleans, so reordering them would still compile but swap
      // their meanings.
      return new AutoValue_ArtistDetailData(
          this.id,
          this.name,
          this.rating,
          this.reviewCount,
          this.hasBio,
          this.canFavorite,
          this.canReview,
          this.singlePerformerOrBand,
          this.categories,
          this.images);
    }
  }
}
